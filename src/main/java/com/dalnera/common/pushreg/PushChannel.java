package com.dalnera.common.pushreg;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import com.dalnera.common.notification.BaseNotificationHandler;
import com.dalnera.common.notification.NotificationTags;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications of one kind: the entries pending for each user (kept in the handler's
 * preferences as a list of serialized entries, newest last) and the one notification that shows
 * them.
 */
public final class PushChannel {
    static final int NOTIFICATION_ID = 64278;
    private static final String SEPARATOR = "\n";

    public final String type;
    final BaseNotificationHandler handler;
    final boolean useExecutor;

    PushChannel(String type, BaseNotificationHandler handler, boolean useExecutor) {
        this.type = type;
        this.handler = handler;
        this.useExecutor = useExecutor;
    }

    /** The user's pending entries, oldest first. */
    final synchronized List<Object> getEntries(String userId) {
        List<Object> entries = new ArrayList<>();
        String stored = this.handler.getPreferences().getString(userId, null);
        if (stored != null && !stored.isEmpty()) {
            for (String serialized : stored.split(SEPARATOR)) {
                entries.add(this.handler.deserialize(serialized));
            }
        }
        return entries;
    }

    final synchronized void setEntries(String userId, List<Object> entries) {
        SharedPreferences.Editor editor = this.handler.getPreferences().edit();
        if (entries.isEmpty()) {
            editor.remove(userId);
        } else {
            StringBuilder stored = new StringBuilder();
            for (Object entry : entries) {
                if (stored.length() > 0) {
                    stored.append(SEPARATOR);
                }
                stored.append(this.handler.serialize(entry));
            }
            editor.putString(userId, stored.toString());
        }
        editor.apply();
    }

    /** Adds an entry for the user and shows the user's notification with it. */
    public final void add(Context context, String userId, Object entry) {
        synchronized (this) {
            List<Object> entries = getEntries(userId);
            entries.add(entry);
            setEntries(userId, entries);
        }
        refresh(context, userId);
    }

    /**
     * Shows the user's notification again as the pending entries make it, or takes it away when
     * none are left.
     */
    final void refresh(Context context, String userId) {
        List<Object> entries = getEntries(userId);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        String tag = NotificationTags.buildTag(this.type, userId);
        if (entries.isEmpty()) {
            manager.cancel(tag, NOTIFICATION_ID);
            return;
        }
        String newest = this.handler.serialize(entries.get(entries.size() - 1));
        Notification notification = this.handler.buildNotification(newest, entries);
        manager.notify(tag, NOTIFICATION_ID, notification);
    }
}
