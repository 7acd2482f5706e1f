/*
 * Copies the session manager from each UserSessionEvent onto the shared BugReporterController
 * instance, so that the controller uses the current session.
 */
package com.bririnix.bugreporter;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.service.session.UserSessionEvent;

public final class UserIdSyncListener implements EventSubscriber {
    @Override
    public final void onEvent(Event event) {
        BugReporterController.instance.sessionManager = ((UserSessionEvent) event).sessionManager;
    }
}
