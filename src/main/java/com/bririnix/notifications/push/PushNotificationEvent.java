package com.bririnix.notifications.push;

/**
 * The event that PushClient posts when a push comes; subscribers of PushEvent get it too.
 */
public final class PushNotificationEvent extends PushEvent {
    public PushNotificationEvent(String type, String payload, String recipientId) {
        super(type, payload, recipientId);
    }
}
