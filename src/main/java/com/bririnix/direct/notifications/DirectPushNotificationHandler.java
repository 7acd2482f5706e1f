/*
 * Handles "direct" pushes. It derives a collapse key from the push's action URI, updates the
 * launcher and inbox badges from the push extras, and decides whether to show the notification and
 * whether to prefetch the thread. shouldShowNotification, shouldPrefetch and prefetch take the key
 * that getCollapseKey builds, and prefetch recovers the thread id from it with
 * ThreadKeyUtils.parseThreadId. Badge work is posted to BackgroundExecutor instead of running on
 * the caller's thread.
 */
package com.bririnix.direct.notifications;

import android.content.Context;
import android.net.Uri;

import com.bririnix.contentprovider.users.loader.UserBadgeInfo;
import com.bririnix.contentprovider.users.loader.UserBadgeInfoLoader;
import com.bririnix.direct.api.DirectThreadApi;
import com.bririnix.direct.inbox.DirectSyncState;
import com.bririnix.direct.inbox.FetchThreadCallback;
import com.bririnix.direct.inbox.ThreadKeyUtils;
import com.bririnix.launcherbadges.LauncherBadgeManager;
import com.bririnix.notifications.push.PushNotification;
import com.bririnix.notifications.model.PushNotificationExtras;
import com.bririnix.notifications.push.PushNotificationHandler;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.task.TaskScheduler;
import com.dalnera.common.util.app.AppStateUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;

import java.util.Map;

public final class DirectPushNotificationHandler implements PushNotificationHandler {
    private final Context appContext;

    public DirectPushNotificationHandler(Context context) {
        // Keeps the application context, so the handler does not hold on to the context that
        // created it.
        this.appContext = context.getApplicationContext();
    }

    public final String getType() {
        return "direct";
    }

    public final String getCollapseKey(PushNotification pushNotification) {
        String userId = pushNotification.userId;
        Uri uri = Uri.parse(pushNotification.getActionUri());
        // The key is built from the push's user id, the URI's "id" parameter, and its "t"
        // parameter. When directPushDestination is "go_to_thread", the third part is null, the
        // same shape DirectNotificationManager uses for its notification tags.
        return ThreadKeyUtils.buildKey(userId, uri.getQueryParameter("id"), AccessExperiments.directPushDestination.get().equals("go_to_thread") ? null : uri.getQueryParameter("t"));
    }

    public final void handleNotification(PushNotification pushNotification, UserSession userSession, boolean fromWakeUp) {
        PushNotificationExtras pushNotificationExtras = pushNotification.extras;
        // A push without extras changes nothing.
        if (pushNotificationExtras != null) {
            if (userSession != null) {
                // The launcher badge takes the push's badgeCount for the signed-in session, even
                // when the push is addressed to another account.
                AnalyticsPrefs.setBadgeCount(userSession.userId, pushNotificationExtras.badgeCount);
                BackgroundExecutor.execute(LauncherBadgeManager.getInstance(userSession).updateRunnable);
            }
            String userId = pushNotification.userId;
            boolean isSelfNotification = userSession != null && userSession.userId.equals(userId);
            boolean needsBadgeUpdate = false;
            // True when realtime is not delivering for this session (or there is no session) and
            // one of these holds: the app is in the foreground, the realtime check experiment is
            // off, or the sync state is not 4.
            if ((userSession == null || !RealtimeClientManager.getInstance(userSession).isReceivingRealtime()) && (AppStateUtil.isAppInForeground(this.appContext) || !AccessExperiments.directPushRealtimeCheck.get().booleanValue() || DirectSyncState.getInstance(userSession).state != 4)) {
                needsBadgeUpdate = true;
            }
            // For the signed-in account, the inbox badge is updated only when needsBadgeUpdate
            // holds.
            if (isSelfNotification && !needsBadgeUpdate) {
                return;
            }
            if (isSelfNotification) {
                BackgroundExecutor.execute(new UpdateBadgeRunnable(this, userId, pushNotificationExtras));
            } else if (AccessExperiments.directPushBadgeInBackground.get().booleanValue() || AppStateUtil.isAppInForeground(this.appContext)) {
                BackgroundExecutor.execute(new UpdateBadgeRunnable(this, userId, pushNotificationExtras));
            }
        }
    }

    public final void prefetch(UserSession userSession, String collapseKey) {
        // Does nothing while the prefetch-disabled experiment is on. Otherwise it schedules a
        // fetch of the thread named by the collapse key, and FetchThreadCallback receives the
        // result.
        if (!AccessExperiments.directPushPrefetchDisabled.get().booleanValue()) {
            String threadId = ThreadKeyUtils.parseThreadId(collapseKey);
            FetchThreadCallback callback = new FetchThreadCallback(userSession, threadId, null);
            ApiRequest request = DirectThreadApi.createFetchThreadRequest(userSession, threadId, null, null, null, null, null);
            request.callback = callback;
            TaskScheduler.INSTANCE.schedule(request);
        }
    }

    public final boolean shouldPrefetch(PushNotification pushNotification, UserSession userSession, String collapseKey) {
        // Prefetches only for the signed-in account's own pushes, only when realtime is not
        // already delivering, and only when the collapse key holds a thread id.
        if (userSession == null || !userSession.userId.equals(pushNotification.userId) || RealtimeClientManager.getInstance(userSession).isReceivingRealtime() || ThreadKeyUtils.parseThreadId(collapseKey) == null) {
            return false;
        }
        return true;
    }

    public final boolean shouldShowNotification(PushNotification pushNotification, String collapseKey, UserSession userSession) {
        if (AppStateUtil.isAppInForeground(this.appContext)) {
            return true;
        }
        // In the background, the notification is suppressed only when the badge info loaded for
        // this package contains the push's user. A null map or a missing user still shows it.
        Map<String, UserBadgeInfo> users = UserBadgeInfoLoader.load(this.appContext, "com.bririnix.direct");
        if (users == null || !users.containsKey(pushNotification.userId)) {
            return true;
        }
        return false;
    }

    public final void handleSilentNotification(PushNotification pushNotification, String collapseKey, UserSession userSession) {
        // Silent pushes take the same badge path, with fromWakeUp set to true.
        handleNotification(pushNotification, userSession, true);
    }
}
