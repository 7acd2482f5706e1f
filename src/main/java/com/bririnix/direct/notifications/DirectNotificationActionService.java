package com.bririnix.direct.notifications;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;
import android.widget.Toast;

import com.bririnix.direct.inbox.ThreadKeyUtils;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.notification.NotificationTags;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Runs the actions of a Direct message notification without opening the app: a like (heart) or a
 * typed reply to the thread. The message is sent on the main thread, the notification is then
 * cleared and "Sending…" is shown.
 */
public final class DirectNotificationActionService extends IntentService implements AnalyticsSession {
    public static final String ACTION_LIKE = "com.bririnix.direct.notifications.LIKE";
    public static final String ACTION_REPLY = "com.bririnix.direct.notifications.REPLY";
    public static final String EXTRA_USER_ID = "AuthHelper.USER_ID";
    public static final String EXTRA_THREAD_ID = "DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID";
    /** The RemoteInput key of the reply text. */
    public static final String KEY_REPLY_TEXT = "direct_reply_text";
    /** The notification id of a thread's message notifications (tagged by the thread). */
    public static final int NOTIFICATION_ID = 64278;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DirectNotificationActionService() {
        super("DirectNotificationActionService");
    }

    @Override
    public String getModuleName() {
        return "direct_notification_action";
    }

    /** The intent that runs the action on a thread of the user's session. */
    public static PendingIntent createIntent(Context context, String action, String userId, String threadId) {
        Intent intent = new Intent(context, DirectNotificationActionService.class).setAction(action);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_THREAD_ID, threadId);
        // One request code per thread and action, so that the extras of another thread are not taken.
        return PendingIntent.getService(context, (action + threadId).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        UserSession session = UserSessionManager.instance.getSession(intent.getStringExtra(EXTRA_USER_ID));
        String threadId = intent.getStringExtra(EXTRA_THREAD_ID);
        if (session == null || threadId == null) {
            return;
        }
        DirectThreadKey threadKey = new DirectThreadKey(threadId);
        if (ACTION_LIKE.equals(intent.getAction())) {
            this.mainHandler.post(new SendThreadRunnable(this, session, threadKey));
        } else if (ACTION_REPLY.equals(intent.getAction())) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            CharSequence text = results == null ? null : results.getCharSequence(KEY_REPLY_TEXT);
            if (!TextUtils.isEmpty(text)) {
                this.mainHandler.post(new SendTextReplyRunnable(this, session, threadKey, text));
            }
        }
    }

    /** Removes the thread's message notification. */
    static void dismissThreadNotification(DirectNotificationActionService service, UserSession session, DirectThreadKey threadKey) {
        NotificationManagerCompat.from(service).cancel(
                NotificationTags.buildTag("direct", ThreadKeyUtils.buildKey(session.userId, threadKey.threadId, null)), NOTIFICATION_ID);
    }

    static void showStatus(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
