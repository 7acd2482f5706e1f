/*
 * On session start, defers Direct user setup to the next idle moment of the current thread's
 * message queue. This happens only while the directMainTabHandlerEnabled experiment is off.
 */
package com.bririnix.direct.notify;

import android.os.Looper;

import com.bririnix.session.SessionStartEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

final class SessionStartListener implements EventSubscriber {
    final DirectSessionManager manager;

    SessionStartListener(DirectSessionManager directSessionManager) {
        this.manager = directSessionManager;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast assumes only SessionStartEvent is delivered here; any other event type throws
        // ClassCastException.
        UserSession userSession = ((SessionStartEvent)event).session;
        // When the experiment is on, this listener does nothing, and no setup handler is queued.
        if(!AccessExperiments.directMainTabHandlerEnabled.getValue().booleanValue()) {
            Looper.myQueue().addIdleHandler(new IdleUserSetupHandler(this, userSession));
        }
    }
}
