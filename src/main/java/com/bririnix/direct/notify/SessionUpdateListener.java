/*
 * On session update, initializes Direct for the event's session and then calls handleSessionUpdate
 * on the manager. The irisInitDirectIdle experiment decides whether the init runs at once or is
 * deferred to the next idle of the current thread's message queue.
 */
package com.bririnix.direct.notify;

import android.os.Looper;

import com.bririnix.session.SessionUpdateEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;

final class SessionUpdateListener implements EventSubscriber {
    final DirectSessionManager manager;

    SessionUpdateListener(DirectSessionManager directSessionManager) {
        this.manager = directSessionManager;
    }

    @Override
    public final void onEvent(Event event) {
        SessionUpdateEvent updateEvent = (SessionUpdateEvent)event;
        DirectSessionManager directSessionManager = this.manager;
        UserSession session = updateEvent.session;
        boolean forceRefresh = updateEvent.forceRefresh;
        // When deferred, the force-refresh flag is captured now, so the later init uses the
        // event's value.
        if(AccessExperiments.irisInitDirectIdle.getValue().booleanValue()) {
            Looper.myQueue().addIdleHandler(new IdleInitHandler(directSessionManager, session, forceRefresh));
        } else {
            DirectSessionManager.initUserSession(session, forceRefresh);
        }
        // This runs immediately in both branches, so with idle init on, handleSessionUpdate runs
        // before initUserSession.
        directSessionManager.handleSessionUpdate(session);
    }
}
