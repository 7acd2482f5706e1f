package com.bririnix.notifications.inapp;

import android.content.Context;

/**
 * Told when an in-app notification is tapped or goes away. A listener names its tap action
 * onClick or showNotification (what the tap shows).
 */
public interface InAppNotificationListener {
    default void onClick(Context context) {
        showNotification(context);
    }

    default void showNotification(Context context) {
    }

    void onDismiss();
}
