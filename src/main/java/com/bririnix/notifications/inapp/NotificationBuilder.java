package com.bririnix.notifications.inapp;

import android.graphics.drawable.Drawable;

import com.bririnix.notifications.banner.BannerClickListener;
import com.bririnix.notifications.callback.NotificationCallback;

/**
 * What an in-app notification shows and who is told of a tap: its title, subtitle and message,
 * an image (a URL or a drawable), whether the user may swipe it away, and one of the listeners.
 */
public class NotificationBuilder {
    public String title;
    public String subtitle;
    public String message;
    public String imageUrl;
    public Drawable icon;
    public NotificationType type = NotificationType.DEFAULT;
    public boolean dismissible = true;
    public InAppNotificationListener listener;
    public NotificationActionListener actionListener;
    public NotificationCallback callback;
    public BannerClickListener clickListener;

    public NotificationBuilder setType(NotificationType type) {
        this.type = type;
        return this;
    }
}
