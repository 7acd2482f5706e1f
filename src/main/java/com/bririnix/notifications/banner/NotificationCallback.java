package com.bririnix.notifications.banner;

import android.content.Context;

/**
 * A notification callback whose steps are named onClicked and onDismissed.
 */
public interface NotificationCallback extends com.bririnix.notifications.callback.NotificationCallback {
    void onClicked(Context context);

    void onDismissed();

    @Override
    default void onOpen(Context context) {
        onClicked(context);
    }

    @Override
    default void onCancel() {
        onDismissed();
    }
}
