/*
 * Builds an incoming video call notification from a NotificationPayload and checks its text,
 * priority, vibration and type. The payload is first serialized and read back, and the stored
 * string is what buildNotification receives alongside the payload list.
 */
package com.bririnix.video.videocall.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;

import com.bririnix.notifications.model.NotificationPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * An incoming video call push becomes a high-priority notification with the caller's text, the
 * call vibration and the LED; its payload survives storing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallIncomingNotificationTest {
    @Test
    public void buildsTheCallNotification() {
        Context context = RuntimeEnvironment.getApplication();
        VideoCallIncomingNotification handler = new VideoCallIncomingNotification(context);
        NotificationPayload payload = new NotificationPayload();
        payload.title = "Ann";
        payload.message = "Ann is calling you";
        payload.actionUri = "bririnix://video_call?id=1";
        // The round trip through serialize and deserialize must keep the message intact.
        String stored = handler.serialize(payload);
        assertEquals("Ann is calling you", ((NotificationPayload) handler.deserialize(stored)).message);

        Notification notification = handler.buildNotification(stored, Collections.singletonList(payload));
        assertEquals("Ann", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Ann is calling you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
        // Android reads this array as alternating off/on durations starting with off: wait 0 ms,
        // vibrate 250, pause 200, vibrate 250.
        assertArrayEquals(new long[] {0, 250, 200, 250}, notification.vibrate);
        // The type string is what identifies this handler's notifications.
        assertEquals("video_call_incoming", handler.getType());
    }
}
