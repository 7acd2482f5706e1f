package com.bririnix.newsfeed.notifications;

import android.content.Context;

import com.bririnix.notifications.push.PayloadNotificationHandler;

/**
 * The "newstab" channel: the activity feed's pending pushes of each user, kept in their own
 * preferences, shown as one notification with their number.
 */
public final class NewsfeedNotificationHandler extends PayloadNotificationHandler {

    public NewsfeedNotificationHandler(Context context) {
        super(context, "newstab");
    }
}
