package com.bririnix.notifications.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bririnix.notifications.model.NotificationPayload;
import com.dalnera.common.pushreg.PushChannel;
import com.dalnera.common.pushreg.PushChannelRegistry;

import java.io.IOException;

/**
 * Takes the pushes that the push service (FbnsService) hands to the app, their JSON as "data":
 * each goes to PushClient, and one that should show joins the notification of its kind.
 */
public final class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotification push;
        try {
            push = PushNotification.parseFromJson(intent.getStringExtra("data"));
        } catch (IOException | RuntimeException e) {
            com.facebook.c.a.a.b("PushReceiver", "Cannot read a push", e);
            return;
        }
        // The channel of the push's kind, else the one its collapse key names last (user|channel: a live push's "iglive").
        PushChannel channel = PushChannelRegistry.getInstance().getChannel(push.type);
        PushNotificationHandler handler = PushClient.getHandler(push.type);
        String key = channel != null || handler == null ? null : handler.getCollapseKey(push);
        if (key != null) {
            channel = PushChannelRegistry.getInstance().getChannel(key.substring(key.lastIndexOf('|') + 1));
        }
        if (!PushClient.onPushReceived(push) || channel == null) {
            return;
        }
        NotificationPayload entry = new NotificationPayload();
        entry.title = push.title;
        entry.message = push.message;
        entry.actionUri = push.actionUri;
        entry.userId = push.userId;
        channel.add(context, push.userId, entry);
    }
}
