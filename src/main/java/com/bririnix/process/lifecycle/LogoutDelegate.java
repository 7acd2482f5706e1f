/*
 * Handles logout and account switching by clearing per-user state held in static fields and shared
 * instances. clearData is the shared core: its try block resets caches, cookies, the media
 * selection and camera data, and its finally block always runs the search, autocomplete and
 * research cleanup, either fully or lightly. onSwitchAccount clears data and logs in as the new
 * user; onLogout clears everything, then tears down push notifications, sessions and prefetch
 * state.
 */
package com.bririnix.process.lifecycle;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.browser.lite.ai;
import com.facebook.g_2;
import com.bririnix.autocomplete.hashtag.HashtagExtractor;
import com.bririnix.autocomplete.user.UserAutoCompleteCache;
import com.bririnix.camera.effect.encoding.IgCameraControllerImpl;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.explore.analytics.ExploreHost;
import com.dalnera.util.FeedCache;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.pending.PendingMediaSelection;
import com.bririnix.feed.prefetch.FeedCacheFiles;
import com.bririnix.feed.sponsored.tracking.SponsoredTracker;
import com.bririnix.feed.state.FeedStateHolder;
import com.bririnix.login.state.LoginHelper;
import com.bririnix.notifications.push.NotificationPushManager;
import com.bririnix.notifications.store.NotificationStore;
import com.bririnix.push.PushManager;
import com.bririnix.reels.model.ReelPrefs;
import com.bririnix.reels.model.ReelStore;
import com.bririnix.reels.model.ReelTrayCache;
import com.bririnix.reels.prefetch.ReelPrefetchManager;
import com.bririnix.research.ResearchSettings;
import com.bririnix.search.history.store.RecentSearchStore;
import com.bririnix.search.state.SearchSessionManager;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.platform.core.PlatformState;
import com.dalnera.common.tasks.TaskQueue;
import com.dalnera.common.tasks.TaskQueueClearTask;
import com.dalnera.common.util.LocalBroadcasts;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.creation.capture.gallery.media.selection.SelectionStore;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.react.host.ReactInstanceHolder;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.LinkedAccountStore;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;
import com.dalnera.util.logout.LogoutHandler;

import java.io.File;

public final class LogoutDelegate implements LogoutHandler {
    /**
     * Created by getAppService on the first request for LogoutHandler and returned again
     * afterwards.
     */
    public static LogoutDelegate instance;

    @Override
    public final boolean onSwitchAccount(Context context, User user) {
        clearData(context, false);
        LoginHelper.loginAs(context, user, false, true);
        return true;
    }

    @Override
    public final void onLogout(Context context) {
        // Data is cleared fully first, before the push and session teardown that follows.
        clearData(context, true);
        NotificationPushManager pushManager = NotificationPushManager.getInstance();
        TaskQueue taskQueue = pushManager.taskQueue;
        // Clearing the push task queue is itself submitted to that queue's executor rather than
        // done inline.
        taskQueue.executor.execute(com.facebook.tools.dextr.runtime.a.d.a(new TaskQueueClearTask(taskQueue), 321055280));
        // The push manager's activity callbacks are removed, and its store and instance statics
        // are dropped around unregistering from push.
        ActivityTracker.INSTANCE.removeCallbacks(pushManager.activityCallbacks);
        NotificationStore.instance = null;
        PushManager.getInstance().unregister();
        NotificationPushManager.instance = null;
        // Sessions are cleared and analytics flushed after push teardown, and the prefetch
        // manager's pending ids and listeners are emptied before the platform state is reset.
        UserSessionManager.instance.clear();
        AnalyticsLogger.getInstance().flush();
        ReelPrefetchManager prefetchManager = ReelPrefetchManager.getInstance();
        prefetchManager.fetchingIds.clear();
        prefetchManager.listeners.clear();
        PlatformState.reset();
    }

    @Override
    public final void clearData(Context context, boolean fullLogout) {
        // If a step here throws, the later steps in this block are skipped, but the finally block
        // still runs and the exception then propagates.
        try {
            LinkedAccountStore.setLinked(false);
            AnalyticsEvent.reset();
            FeedCache.instance = null;
            FeedCache.cachedResponse = null;
            g_2.b();
            // CookieSyncManager.createInstance is called before CookieManager is used, as older
            // Android versions require.
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
            ai.a(context, "ACTION_CLEAR_DATA", null, false);
            ExploreHost.instance.reset();
            // The pending media selection is reset in place: media and source are nulled and the
            // timestamp is set to zero.
            PendingMediaSelection selection = SelectionStore.current;
            selection.media = null;
            selection.timestamp = 0;
            selection.source = null;
            File file = FeedCacheFiles.getCacheFile(context);
            // The feed cache file is deleted on a background executor, and a failure there is only
            // logged by FileDeleteTask.
            BackgroundExecutors.get().execute(com.facebook.tools.dextr.runtime.a.d.a(new FileDeleteTask(file), 37291296));
            ReelStore.clear();
            // With the experiment on, camera assets are cleared; otherwise only the stats are. In
            // both branches a missing controller is skipped.
            if (AccessExperiments.clearMetadataAfterSwitchAccountEnabled.getValue().booleanValue()) {
                IgCameraControllerImpl controller = CameraEffectFacade.getController(context);
                if (controller != null) {
                    controller.clearAssets();
                }
            } else {
                IgCameraControllerImpl controller2 = CameraEffectFacade.getController(context);
                if (controller2 != null) {
                    controller2.clearStats();
                }
            }
            FeedStateHolder.instance = null;
            AdDetector.instance = null;
            ReelTrayCache.instance = null;
            ReelPrefs.instance = null;
            AnalyticsPrefs.reset();
            SponsoredTracker.instance = null;
            ThemeUtils.instance = null;
        } finally {
            // A full logout clears stored data: all recent searches, the search session, hashtags,
            // analytics prefs, user autocomplete and research settings, and it broadcasts that
            // searches changed.
            if (fullLogout) {
                RecentSearchStore.INSTANCE.clearAll();
                SearchSessionManager.instance.stopSession();
                HashtagExtractor.reset();
                AnalyticsPrefs.getInstance().clear();
                UserAutoCompleteCache.reset();
                LocalBroadcasts.send("BROADCAST_UPDATED_SEARCHES");
                ResearchSettings.getInstance().clearSettings();
            } else {
                // A switch clears only in-memory state: the recent-search cache, the search
                // session, and the hashtag and user autocomplete entries.
                RecentSearchStore.INSTANCE.clearCache();
                SearchSessionManager.instance.clearSession();
                AnalyticsPrefs.reset();
                HashtagExtractor.entries.clear();
                UserAutoCompleteCache.entries.clear();
                // The research settings instance is fetched and then dropped by nulling its static
                // field.
                ResearchSettings.getInstance();
                ResearchSettings.instance = null;
            }
            // Both paths end by resetting AnalyticsPrefs and destroying the shared React instance
            // if one exists.
            AnalyticsPrefs.reset();
            ReactInstanceHolder.getInstance().destroySharedReactInstanceIfExists();
        }
    }
}
