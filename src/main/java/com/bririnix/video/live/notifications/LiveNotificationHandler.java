package com.bririnix.video.live.notifications;

import android.content.Context;

import com.bririnix.notifications.push.PayloadNotificationHandler;

/**
 * The "iglive" channel: the pending live-broadcast pushes of each user, kept in their own
 * preferences, shown as one notification.
 */
public final class LiveNotificationHandler extends PayloadNotificationHandler {

    public LiveNotificationHandler(Context context) {
        super(context, LivePushHandler.CHANNEL);
    }
}
