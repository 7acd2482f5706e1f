/*
 * Keeps the values its builder held when it was made and, once shown, reports a tap or a dismissal
 * to whichever of four listener kinds the builder set. InAppNotificationManager holds the
 * notification in its queue and calls tapped or dismissed after it has taken the banner off the
 * screen.
 */
package com.bririnix.notifications.inapp;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bririnix.notifications.banner.BannerClickListener;
import com.bririnix.notifications.callback.NotificationCallback;

/**
 * One in-app notification as its builder made it; InAppNotificationManager shows it and tells its
 * listener of a tap (tapped) or of its going away untapped (dismissed).
 */
public class InAppNotification {
    public final String title;
    public final String subtitle;
    public final String message;
    public final String imageUrl;
    public final Drawable icon;
    public final NotificationType type;
    public final boolean dismissible;
    private final InAppNotificationListener listener;
    private final NotificationActionListener actionListener;
    private final NotificationCallback callback;
    private final BannerClickListener clickListener;

    /**
     * Each builder field is read once here, so changing the builder afterwards does not change
     * this notification.
     */
    public InAppNotification(NotificationBuilder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.message = builder.message;
        this.imageUrl = builder.imageUrl;
        this.icon = builder.icon;
        this.type = builder.type;
        this.dismissible = builder.dismissible;
        this.listener = builder.listener;
        this.actionListener = builder.actionListener;
        this.callback = builder.callback;
        this.clickListener = builder.clickListener;
    }

    /**
     * Calls every listener that is set, in this fixed order, and skips any that is null; an
     * InAppNotificationListener that only overrides showNotification still runs here, because its
     * default onClick calls showNotification.
     */
    void tapped(Context context) {
        if (this.listener != null) {
            this.listener.onClick(context);
        }
        if (this.actionListener != null) {
            this.actionListener.openSavedFeed(context);
        }
        if (this.callback != null) {
            this.callback.onOpen(context);
        }
        if (this.clickListener != null) {
            this.clickListener.onBannerClicked(context);
        }
    }

    /**
     * Mirrors tapped in the same order, each listener getting its dismiss or cancel call.
     */
    void dismissed() {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
        if (this.actionListener != null) {
            this.actionListener.onDismiss();
        }
        if (this.callback != null) {
            this.callback.onCancel();
        }
        if (this.clickListener != null) {
            this.clickListener.onBannerDismissed();
        }
    }
}
