/*
 * Keeps one set of live status listeners per user session, stored in the session's components map
 * and created on first lookup. Adding, removing and clearing each lock the registry. Notifying
 * hands the status to a runnable on the background executor, so listeners are not called on the
 * caller's thread.
 */
package com.bririnix.video.live.ui.streaming;

import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.model.live.LiveStatus;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;
import com.bririnix.video.live.guest.StatusListener;

import java.util.HashSet;
import java.util.Set;

public class LiveListenerRegistry implements UserSessionListener {

    /**
     * A HashSet, so adding the same listener twice keeps it only once.
     */
    public final Set<StatusListener> listeners = new HashSet<>();

    public static LiveListenerRegistry forSession(UserSession userSession) {

        LiveListenerRegistry liveListenerRegistry = (LiveListenerRegistry)userSession.components.get(LiveListenerRegistry.class);
        if (liveListenerRegistry == null) {
            liveListenerRegistry = new LiveListenerRegistry();
            userSession.components.put(LiveListenerRegistry.class,liveListenerRegistry);
        }

        return liveListenerRegistry;
    }

    public final synchronized void notifyListeners(LiveStatus liveStatus) {
        BackgroundExecutor.execute(new NotifyListenersRunnable(this,liveStatus));
    }

    public final synchronized void addListener(StatusListener statusListener) {
        listeners.add(statusListener);
    }

    public final synchronized void removeListener(StatusListener statusListener) {
        listeners.remove(statusListener);
    }

    @Override
    public void onUserSessionWillEnd(boolean logout) {
        synchronized (this) {
            // Every listener is dropped when the session ends, whether or not by logout.
            listeners.clear();
        }
    }
}
