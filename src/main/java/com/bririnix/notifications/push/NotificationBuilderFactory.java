package com.bririnix.notifications.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.bririnix.android.R;
import com.bririnix.notifications.model.NotificationPayload;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.intents.main.MainActivityIntents;

import java.util.List;

/**
 * Starts the system notification of a channel from its newest entry: its title and text, the
 * number of entries pending, and a tap that opens the main activity on the entry's link.
 */
public final class NotificationBuilderFactory {
    private NotificationBuilderFactory() {
    }

    public static NotificationCompat.Builder createBuilder(Context context, String type, String payload, List data) {
        NotificationPayload newest = NotificationPayload.deserialize(payload);
        Intent intent = MainActivityIntents.createIntent(context, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (newest.actionUri != null) {
            intent.setData(Uri.parse(newest.actionUri));
        }
        // The link opens for the account that the push was for.
        intent.putExtra("current_user_id", newest.userId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(newest.title != null ? newest.title : context.getString(R.string.app_name))
                .setContentText(newest.message)
                .setTicker(newest.message)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(context, type.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        int iconAttr = ThemeUtils.getResourceId(context, R.attr.defaultNotificationIcon);
        builder.setSmallIcon(iconAttr == 0 ? R.drawable.notification_icon : iconAttr);
        if (data != null && data.size() > 1) {
            builder.setNumber(data.size());
        }
        return builder;
    }
}
