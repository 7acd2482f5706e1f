package com.bririnix.notifications.inapp;

import android.content.Context;

/**
 * The action of a saved-media notification: a tap opens the saved feed.
 */
public interface NotificationActionListener {
    void openSavedFeed(Context context);

    void onDismiss();
}
