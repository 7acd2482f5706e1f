package com.bririnix.notifications.callback;

import android.content.Context;

/**
 * Told when a sent-share notification is opened (tapped) or cancelled (went away untapped).
 */
public interface NotificationCallback {
    void onOpen(Context context);

    void onCancel();
}
