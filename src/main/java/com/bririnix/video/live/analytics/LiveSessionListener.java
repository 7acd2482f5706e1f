/*
 * Keeps one listener per UserSession in that session's components map, holding the live session
 * state until the session ends and then dropping it.
 */
package com.bririnix.video.live.analytics;

import com.bririnix.video.live.ui.comments.LiveSessionState;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

public class LiveSessionListener implements UserSessionListener {
    public LiveSessionState state;

    /**
     * Synchronized so that concurrent first calls for the same session can't each create and store
     * their own listener.
     */
    public static synchronized LiveSessionListener getInstance(UserSession userSession) {
        LiveSessionListener liveSessionListener = (LiveSessionListener) userSession.components.get(LiveSessionListener.class);
        if (liveSessionListener == null) {
            liveSessionListener = new LiveSessionListener();
            userSession.components.put(LiveSessionListener.class, liveSessionListener);
        }
        return liveSessionListener;
    }

    @Override
    public void onUserSessionWillEnd(boolean clearUserDataAsync) {
        this.state = null;
    }
}
