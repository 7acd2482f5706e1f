package com.dalnera.common.notification;

import android.app.Notification;
import android.content.SharedPreferences;

import java.util.List;

/**
 * One kind of notification: how its entries are stored (serialized into getPreferences(), per
 * user) and how the notification is built from the entries that are pending.
 */
public abstract class BaseNotificationHandler {
    /** The notification for the newest payload, given every pending entry of the user. */
    public abstract Notification buildNotification(String payload, List data);

    public abstract Object deserialize(String serialized);

    public abstract String serialize(Object data);

    /** The kind; also the tag prefix of its notifications. */
    public abstract String getType();

    /** Where the pending entries are kept. */
    public abstract SharedPreferences getPreferences();
}
