package com.bririnix.video.live.notifications;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import com.bririnix.notifications.model.NotificationPayload;
import com.bririnix.notifications.push.NotificationBuilderFactory;
import com.dalnera.common.notification.BaseNotificationHandler;

import java.util.List;

/**
 * The "iglive" channel: the pending live-broadcast pushes of each user, kept in their own
 * preferences, shown as one notification.
 */
public final class LiveNotificationHandler extends BaseNotificationHandler {
    private final Context context;

    public LiveNotificationHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Notification buildNotification(String payload, List data) {
        return NotificationBuilderFactory.createBuilder(this.context, getType(), payload, data).build();
    }

    @Override
    public Object deserialize(String serialized) {
        return NotificationPayload.deserialize(serialized);
    }

    @Override
    public String serialize(Object data) {
        return ((NotificationPayload) data).serialize();
    }

    @Override
    public String getType() {
        return LivePushHandler.CHANNEL;
    }

    @Override
    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("iglive_notifications", Context.MODE_PRIVATE);
    }
}
