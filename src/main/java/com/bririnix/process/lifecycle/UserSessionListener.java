/*
 * Reacts to user-session events. On every event it passes the current user id, or "0" when nobody
 * is logged in, to ab.a under the key ig_uid. For a logged-in session it then sets up per-user
 * services: experiment prefs, the autocomplete service, the stored crash-data ids, the reel
 * cache's broadcast receiver, background-analytics and time-spent listeners, slow-network prefetch
 * settings and launcher badges.
 */
package com.bririnix.process.lifecycle;

import android.content.Context;
import android.content.Intent;

import com.facebook.acra.ab;
import com.bririnix.autocomplete.InitializeAutoCompleteService;
import com.bririnix.launcherbadges.LauncherBadgeManager;
import com.bririnix.reels.model.PendingMediaChangedReceiver;
import com.bririnix.reels.model.ReelCache;
import com.dalnera.analytics.background.BackgroundAnalyticsListener;
import com.dalnera.analytics.usage.time.TimeSpentListener;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.broadcast.BroadcastRegistrationBuilder;
import com.dalnera.common.events.Event;
import com.dalnera.common.eventbus.EventListener;
import com.dalnera.common.platform.intent.ServiceLauncher;
import com.dalnera.common.util.network.NetworkUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.QuickExperimentPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionEvent;
import com.dalnera.service.session.UserSessions;
import com.dalnera.util.video.VideoPrefetchSettings;
import com.dalnera.common.identity.device.DeviceIdProvider;

final class UserSessionListener implements EventListener {
    final Context context;

    UserSessionListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onEvent(Event event) {
        // The cast assumes this listener gets only UserSessionEvent; any other event type throws
        // ClassCastException.
        UserSessionEvent sessionEvent = (UserSessionEvent) event;
        // Example: when logged out this passes "0"; when logged in as user 42 it passes "42". It
        // runs before the login check, so a logout event also updates the value.
        ab.a("ig_uid", !sessionEvent.sessionManager.isLoggedIn() ? "0" : UserSessions.getCurrent(sessionEvent.sessionManager).userId);
        if (sessionEvent.sessionManager.isLoggedIn()) {
            UserSession session = UserSessions.getCurrent(sessionEvent.sessionManager);
            QuickExperimentPrefs.loadForSession(session);
            ServiceLauncher.instance.startService(new Intent(this.context, InitializeAutoCompleteService.class), this.context);
            Context context = this.context;
            String userId = session.userId;
            String deviceId = DeviceIdProvider.getDeviceId(this.context);
            // Keep the crash reporter's stored user and device ids in step with the session.
            if (userId != null && deviceId != null
                    && (!userId.equals(com.facebook.acra.a.a.a(context)) || !deviceId.equals(com.facebook.acra.a.a.b(context)))) {
                // commit writes synchronously, and the write is skipped when either id is null or
                // when both already match the stored ones.
                context.getSharedPreferences("acra_criticaldata_store", Context.MODE_PRIVATE).edit().putString("USER_ID", userId).putString("DEVICE_ID", deviceId).commit();
            }
            ReelCache reelCache = ReelCache.getInstance(session);
            Context appContext = this.context;
            // Any earlier registration is unregistered before a new one is built, so repeated
            // login events leave one receiver rather than several.
            if (reelCache.pendingMediaRegistration != null) {
                reelCache.unregister();
            }
            reelCache.pendingMediaRegistration = new BroadcastRegistrationBuilder(appContext).begin().addAction("PendingMediaStore.INTENT_ACTION_PENDING_MEDIA_CHANGED", new PendingMediaChangedReceiver(reelCache)).build();
            // Once the receiver for pending-media changes is registered, the cache is refreshed
            // for its owner's user.
            reelCache.pendingMediaRegistration.register();
            reelCache.update(reelCache.owner.user);
            BackgroundAnalyticsListener analyticsListener = new BackgroundAnalyticsListener();
            // Each listener is added to the app state tracker and also stored in the session's
            // components under its own class, so the session can find it later.
            AppStateTracker.INSTANCE.addListener(analyticsListener);
            session.components.put(BackgroundAnalyticsListener.class, analyticsListener);
            TimeSpentListener timeSpentListener = new TimeSpentListener();
            AppStateTracker.INSTANCE.addListener(timeSpentListener);
            session.components.put(TimeSpentListener.class, timeSpentListener);
            // prefetchDisabled is set from the 2G experiment only on a slow network; on other
            // networks its existing value is left unchanged.
            if (NetworkUtils.isSlowNetwork(this.context)) {
                VideoPrefetchSettings.prefetchDisabled = AccessExperiments.prefetchDisabledFor2g.getValue().booleanValue();
            }
            LauncherBadgeManager.init(session);
        }
    }
}
