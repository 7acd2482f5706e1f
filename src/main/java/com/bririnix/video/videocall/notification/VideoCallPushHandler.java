package com.bririnix.video.videocall.notification;

import android.content.Context;

import com.bririnix.notifications.push.PushNotification;
import com.bririnix.notifications.push.PushNotificationHandler;
import com.bririnix.notifications.store.NotificationStore;
import com.bririnix.video.videocall.session.VideoCallSession;
import com.dalnera.service.session.UserSession;

/**
 * Takes the video call pushes: "video_call_incoming" rings the user unless they are already in a
 * call, and "video_call_ended" takes the ringing notification of that user away and never shows.
 */
public final class VideoCallPushHandler implements PushNotificationHandler {
    private static final String INCOMING = "video_call_incoming";
    private static final String ENDED = "video_call_ended";

    private final Context context;

    public VideoCallPushHandler(Context context) {
        this.context = context;
    }

    @Override
    public String getType() {
        return INCOMING;
    }

    /** Incoming and ended pushes of one user collapse together, so an ended push replaces the ring. */
    @Override
    public String getCollapseKey(PushNotification pushNotification) {
        return pushNotification.userId + "|" + INCOMING;
    }

    @Override
    public void handleNotification(PushNotification pushNotification, UserSession session, boolean fromWakeUp) {
        if (ENDED.equals(pushNotification.type)) {
            NotificationStore.getInstance().remove(INCOMING, pushNotification.userId);
        }
    }

    @Override
    public boolean shouldShowNotification(PushNotification pushNotification, String collapseKey, UserSession session) {
        if (!INCOMING.equals(pushNotification.type)) {
            return false;
        }
        return session == null || !VideoCallSession.getInstance(session, this.context).isCallActive();
    }

    @Override
    public void handleSilentNotification(PushNotification pushNotification, String collapseKey, UserSession session) {
        handleNotification(pushNotification, session, true);
    }

    @Override
    public boolean shouldPrefetch(PushNotification pushNotification, UserSession session, String collapseKey) {
        return false;
    }

    @Override
    public void prefetch(UserSession session, String collapseKey) {
    }
}
