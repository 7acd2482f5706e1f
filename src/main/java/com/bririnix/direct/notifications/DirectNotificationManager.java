/*
 * Keeps one notification manager per UserSession that listens for ThreadUpdatedEvent and posts
 * system notifications for direct threads. getInstance creates it lazily in the session's
 * component map, the constructor registers a NotificationEventListener on the EventBus, and
 * onUserSessionWillEnd unregisters it. Screens add DirectNotificationFilter objects through
 * addFilter, and both isThreadInForeground and the event listener consult them to decide whether a
 * thread is notified. showNotification builds and posts the notification, and push handling
 * reaches it through postNotification.
 */
package com.bririnix.direct.notifications;

import android.content.Context;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.ThreadKeyUtils;
import com.dalnera.common.notification.NotificationTags;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.intents.main.MainActivityIntents;

import com.bririnix.direct.inbox.ThreadUpdatedEvent;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

import java.util.ArrayList;

public final class DirectNotificationManager implements UserSessionListener {
    /**
     * Built once per manager and kept, so the same instance is passed to register and unregister.
     */
    private final EventReceiver<ThreadUpdatedEvent> eventListener = new NotificationEventListener(this);
    /**
     * Filters consulted on each thread update; addFilter keeps duplicates out, as judged by
     * equals. It is a plain ArrayList with no locking.
     */
    public final ArrayList<DirectNotificationFilter> listeners = new ArrayList<>();
    /** The same list, as the inbox names it when it removes itself. */
    public final ArrayList<DirectNotificationFilter> filters = this.listeners;
    /**
     * Read from AppContextHolder when the manager is built, so AppContextHolder.context must
     * already be set by then.
     */
    public final Context context = AppContextHolder.context;
    public final UserSession userSession;

    private DirectNotificationManager(UserSession session) {
        this.userSession = session;
        EventBus.instance.register(ThreadUpdatedEvent.class, this.eventListener);
    }

    public static synchronized DirectNotificationManager getInstance(UserSession session) {
        DirectNotificationManager directNotificationManager;
        synchronized (DirectNotificationManager.class) {
            // Lookup and insertion happen under the class lock. Two callers for the same session
            // therefore get one instance rather than two managers that each register on the
            // EventBus.
            directNotificationManager = (DirectNotificationManager) session.components.get(DirectNotificationManager.class);
            if (directNotificationManager == null) {
                directNotificationManager = new DirectNotificationManager(session);
                session.components.put(DirectNotificationManager.class, directNotificationManager);
            }
        }
        return directNotificationManager;
    }

    public final void addFilter(DirectNotificationFilter filter) {
        if (!this.listeners.contains(filter)) {
            this.listeners.add(filter);
        }
    }

    /**
     * Only the event subscription is undone; the filter list is kept and isUserLogout is not read.
     */
    public final void onUserSessionWillEnd(boolean isUserLogout) {
        EventBus.instance.unregister(ThreadUpdatedEvent.class, this.eventListener);
    }

    /** Whether a screen that shows this thread asks to hold its notifications back. */
    public static boolean isThreadInForeground(UserSession session, String threadId) {
        // Calls getInstance, which creates and registers a manager for the session if none exists
        // yet. Returns true as soon as one filter's shouldSkip is false, and false when there are
        // no filters.
        for (DirectNotificationFilter filter : getInstance(session).listeners) {
            if (!filter.shouldSkip(threadId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isViewingThread(UserSession session, String threadId) {
        return isThreadInForeground(session, threadId);
    }

    /**
     * Shows a system notification for a message of a thread: titled by the thread (or the sender
     * of a one-to-one thread), with the digest text, opening the thread when tapped. A later
     * notification of the same thread replaces it.
     */
    public static void showNotification(Context context, UserSession session, String threadId, String itemId, String senderName,
                                        String imageUrl, String threadTitle, boolean isGroup, boolean isExpiring, String digestText) {
        Intent intent = MainActivityIntents.createIntent(context, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (threadId != null) {
            intent.setData(Uri.parse("ig://direct_v2").buildUpon().appendQueryParameter("id", threadId).build());
        }
        // The thread opens for the account that the message came to.
        intent.putExtra("current_user_id", session.userId);
        // Example: a group thread titled "Team" with sender "ana" and digest "hi" gives the title
        // "Team" and the text "ana: hi". A one-to-one thread gives "ana" and "hi", and a missing
        // sender falls back to the thread title.
        String title = isGroup && threadTitle != null ? threadTitle : (senderName != null ? senderName : threadTitle);
        String text = isGroup && senderName != null && digestText != null ? senderName + ": " + digestText : digestText;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text);
        // A result of 0 is treated as no themed icon, so the packaged notification_icon is used
        // instead.
        int iconAttr = ThemeUtils.getResourceId(context, R.attr.defaultNotificationIcon);
        builder.setSmallIcon(iconAttr == 0 ? R.drawable.notification_icon : iconAttr);
        builder.setAutoCancel(true);
        // Expiring media gets sound, vibration and lights (DEFAULT_ALL); other messages get lights
        // only.
        builder.setDefaults(isExpiring ? Notification.DEFAULT_ALL : Notification.DEFAULT_LIGHTS);
        builder.setWhen(System.currentTimeMillis());
        // Request code 0 is shared by every notification. FLAG_UPDATE_CURRENT makes a matching
        // pending intent take this intent's extras, and the thread URI set as data keeps different
        // threads apart.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        if (threadId != null) {
            // Like and reply run in DirectNotificationActionService, without opening the app.
            builder.addAction(0, context.getString(R.string.like), DirectNotificationActionService.createIntent(context,
                    DirectNotificationActionService.ACTION_LIKE, session.userId, threadId));
            builder.addAction(new NotificationCompat.Action.Builder(0, context.getString(R.string.reply_as_hint),
                    DirectNotificationActionService.createIntent(context, DirectNotificationActionService.ACTION_REPLY, session.userId, threadId))
                    .addRemoteInput(new RemoteInput.Builder(DirectNotificationActionService.KEY_REPLY_TEXT).build()).build());
        }
        // The tag is built from the account and thread ids, with the third key part null. The id
        // is fixed, so the tag alone separates threads and accounts.
        NotificationManagerCompat.from(context).notify(
                NotificationTags.buildTag("direct", ThreadKeyUtils.buildKey(session.userId, threadId, null)), 64278, builder.build());
    }

    /** Shows a notification that a push asked for (title, subtitle), falling back to its plain text. */
    public static void postNotification(UserSession session, String threadId, String userId, String title, String subtitle,
                                        String imageUrl, boolean isVideo, boolean isGroup, String fallbackText) {
        // title is passed as both the sender name and the thread title, and isVideo as the
        // expiring flag, so a video push gets full sound and vibration. For a group, the text
        // becomes "title: subtitle".
        showNotification(AppContextHolder.context, session, threadId, null, title, imageUrl, title, isGroup, isVideo,
                subtitle != null ? subtitle : fallbackText);
    }
}
