package com.bririnix.notifications.inapp;

import android.support.v4.app.FragmentActivity;

/**
 * The in-app notifications as the live code names them: the same host activity and queue as
 * InAppNotificationManager.
 */
public final class InAppNotifier {
    private static final InAppNotifier instance = new InAppNotifier();

    public static InAppNotifier getInstance() {
        return instance;
    }

    public boolean hasActivity() {
        return InAppNotificationManager.getInstance().hasActivity();
    }

    public FragmentActivity getActivity() {
        return InAppNotificationManager.getInstance().getHostActivity();
    }

    public void show(InAppNotification notification) {
        InAppNotificationManager.getInstance().show(notification);
    }
}
