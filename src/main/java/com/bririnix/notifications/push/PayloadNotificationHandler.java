/*
 * Connects one push channel to NotificationPayload entries, keyed by the channel type given at
 * construction. Each override passes its step to NotificationPayload or
 * NotificationBuilderFactory.
 */
package com.bririnix.notifications.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import com.bririnix.notifications.model.NotificationPayload;
import com.dalnera.common.notification.BaseNotificationHandler;

import java.util.List;

/**
 * A push channel whose entries are NotificationPayloads: the pending pushes of each user, kept in
 * the channel's own preferences ("<type>_notifications"), shown as one notification built by
 * NotificationBuilderFactory.
 */
public class PayloadNotificationHandler extends BaseNotificationHandler {
    private final Context context;
    private final String type;

    public PayloadNotificationHandler(Context context, String type) {
        // Keeping the application context means a long-lived handler holds no activity.
        this.context = context.getApplicationContext();
        this.type = type;
    }

    @Override
    public Notification buildNotification(String payload, List data) {
        // The type's hash becomes the tap's PendingIntent request code, so each channel's intent
        // is updated on its own.
        return NotificationBuilderFactory.createBuilder(this.context, getType(), payload, data).build();
    }

    @Override
    public Object deserialize(String serialized) {
        return NotificationPayload.deserialize(serialized);
    }

    @Override
    public String serialize(Object data) {
        // The unchecked cast throws ClassCastException for anything but a NotificationPayload.
        return ((NotificationPayload) data).serialize();
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public SharedPreferences getPreferences() {
        // For example, type "direct" uses "direct_notifications", so different types never share a
        // file.
        return this.context.getSharedPreferences(this.type + "_notifications", Context.MODE_PRIVATE);
    }
}
