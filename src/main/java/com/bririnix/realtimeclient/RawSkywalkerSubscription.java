package com.bririnix.realtimeclient;

/**
 * The raw pubsub topics that a session subscribes to, keyed on the user id.
 */
public final class RawSkywalkerSubscription {
    private RawSkywalkerSubscription() {
    }

    /** The user's own topic (one message type per protocol, see MainRealtimeEventHandler$Delegate). */
    public static String getUserTopicSubscription(String userId) {
        return "ig/u/v1/" + userId;
    }

    /** The topic of the live broadcasts of the accounts the user follows. */
    public static String getLiveNotificationTopicSubscription(String userId) {
        return "ig/live_notification_subscribe/" + userId;
    }
}
