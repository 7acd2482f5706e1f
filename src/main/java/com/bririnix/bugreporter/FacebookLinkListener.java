/*
 * Responds to Facebook link events, which BugReporterConfig registers it for, by recomputing the
 * bug reporter flags; the event's contents are ignored.
 */
package com.bririnix.bugreporter;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;

final class FacebookLinkListener implements EventSubscriber {
    public FacebookLinkListener() {
    }

    @Override
    public final void onEvent(Event event) {
        BugReporterConfig.refresh();
    }
}
