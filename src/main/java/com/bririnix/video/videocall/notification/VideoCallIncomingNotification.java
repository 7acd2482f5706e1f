/*
 * Notification handler for the video_call_incoming channel: it builds a high-priority system
 * notification with LED and vibration cues, applies a launcher badge, and converts payloads to and
 * from strings through NotificationPayload.
 */
package com.bririnix.video.videocall.notification;

import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;
import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationCompat.Builder;

import com.bririnix.android.R;
import com.bririnix.launcherbadges.BadgeHelper;
import com.bririnix.notifications.model.NotificationPayload;
import com.bririnix.notifications.push.NotificationBuilderFactory;
import com.dalnera.common.notification.BaseNotificationHandler;

import java.util.List;

public final class VideoCallIncomingNotification extends BaseNotificationHandler {
    /**
     * Vibration timings in milliseconds: start at once, vibrate 250, pause 200, vibrate 250.
     */
    private static final long[] vibratePattern = new long[] { 0L, 250L, 200L, 250L };
    private final Context context;

    public VideoCallIncomingNotification(Context context) {
        this.context = context;
    }

    @Override
    public final Notification buildNotification(String payload, List data) {
        Builder builder = NotificationBuilderFactory.createBuilder(this.context, "video_call_incoming", payload, data);
        // The LED shows the configured colour for 500 ms, then stays off for 2000 ms, repeating.
        builder.setLights(android.support.v4.content.ContextCompat.getColor(this.context, R.color.ig_led_color), 500, 2000);
        long[] vibratePattern2 = vibratePattern;
        builder.setVibrate(vibratePattern2);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        Notification notification = builder.build();
        // The badge is applied to the already built notification, so this must run after build.
        BadgeHelper.applyBadge(this.context, notification, data);
        return notification;
    }

    @Override
    public final Object deserialize(String serialized) {
        return NotificationPayload.deserialize(serialized);
    }

    @Override
    public final String serialize(Object data) {
        // Anything other than a NotificationPayload fails with a ClassCastException.
        return ((NotificationPayload) data).serialize();
    }

    @Override
    public final String getType() {
        // Matches the key under which the controller registers this handler with
        // PushChannelRegistry.
        return "video_call_incoming";
    }

    @Override
    public final SharedPreferences getPreferences() {
        return SharedPreferencesFactory.get("insta_video_call_notifications");
    }
}
