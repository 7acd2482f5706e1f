/*
 * Application delegate for the main process. onCreate starts the cold-start tracer and hands the
 * realtime providers, login handler and theme to AppInitializer. For a logged-in user it may then
 * start loading the main feed's seen state early, and it queues launcher shortcuts for idle time.
 * The event-handler list reaches AppInitializer through RealtimeProvidersSupplier, so it is built
 * only when that supplier's supply() is called; getAppService exposes the logout handler as a
 * lazily created shared instance.
 */
package com.bririnix.process.instagram;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;

import com.facebook.common.time.AwakeTimeSinceBootClock;
import com.bririnix.ad.PresenceManager;
import com.bririnix.android.R;
import com.bririnix.feed.seenstate.MainFeedSeenStateStore;
import com.bririnix.feed.seenstate.SeenStatePrefsLoader;
import com.bririnix.feed.seenstate.SeenStateManager;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.login.handler.LoginHandler;
import com.bririnix.perf.AppStartPerformanceTracer;
import com.bririnix.perf.PerformanceTracerType;
import com.bririnix.process.lifecycle.AppInitializer;
import com.bririnix.process.lifecycle.LogoutDelegate;
import com.bririnix.realtimeclient.RealtimeClientManager$GraphQLSubscriptionsProvider;
import com.bririnix.realtimeclient.RealtimeClientManager$RawSkywalkerSubscriptionsProvider;
import com.bririnix.realtimeclient.RealtimeClientManager$RealtimeDelegateProvider;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.dalnera.common.app.ApplicationDelegate;
import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.SessionAware;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessions;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.logout.LogoutHandler;
import com.dalnera.util.startup.tracking.StartupTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SessionAware
@com.facebook.a.a.a
public class InstagramApplicationForMainProcess extends ApplicationDelegate {
    /**
     * Context given at construction; the shortcut idle handler reads it directly, and it supplies
     * the resources used for locale updates.
     */
    protected final Context mContext;

    @com.facebook.a.a.a
    public InstagramApplicationForMainProcess(Context context) {
        this.mContext = context;
    }

    private static RealtimeClientManager$GraphQLSubscriptionsProvider getGraphQLSubscriptionsProvider() {
        return new GraphQLSubscriptionsProvider();
    }

    /**
     * Builds a new list on each call, so both experiment flags are read at that moment. Eight
     * providers are always present, in this order, and the comments-typing and profile-badging
     * providers are inserted at their fixed positions only when their flags are on, giving eight
     * to ten entries.
     */
    public static List<RealtimeEventHandlerProvider> getRealtimeEvenHandlerProviders() {
        List<RealtimeEventHandlerProvider> arrayList = new ArrayList<>();
        arrayList.add(new DefaultEventHandlerProvider());
        arrayList.add(new VideoCallHandlerProvider());
        arrayList.add(new ActivityHandlerProvider());
        arrayList.add(new MainFeedHandlerProvider());
        arrayList.add(new ZeroProvisionHandlerProvider());
        arrayList.add(PresenceManager.REALTIME_HANDLER_PROVIDER);
        if (AccessExperiments.commentsTypingEnabled.getValue().booleanValue()) {
            arrayList.add(new CommentsHandlerProvider());
        }
        arrayList.add(new LiveHandlerProvider());
        arrayList.add(new LiveBroadcastHandlerProvider());
        if (AccessExperiments.useRealtimeBadging.peek().booleanValue()) {
            arrayList.add(new ProfileHandlerProvider());
        }
        return arrayList;
    }

    private static RealtimeClientManager$RawSkywalkerSubscriptionsProvider getRawSkywalkerSubscriptionsProvider() {
        return new RawSkywalkerProvider();
    }

    /**
     * A single delegate provider, wrapped in a one-element list.
     */
    private static List<RealtimeClientManager$RealtimeDelegateProvider> getRealtimeDelegateProviders() {
        return Collections.singletonList(new RealtimeDelegateProvider());
    }

    /**
     * Launcher shortcuts need API 25 or higher; the SDK check comes first, so the experiment value
     * is read only on such devices.
     */
    private static boolean isAppLauncherShortcutsEnabled() {
        return Build.VERSION.SDK_INT >= 25 && AccessExperiments.shortcutsEnabled.getValue().booleanValue();
    }

    @Override
    public void onConfigurationChangedCallback(Configuration configuration) {
        // Each configuration change reapplies the locale chosen by LocaleUtils to this context's
        // resources.
        LocaleUtils.applyLocale(this.mContext.getResources());
    }

    @Override
    public final void onCreate(String processName, long startTimeMs, long startUptimeMs) {
        UserSessionManager userSessionManager;
        super.onCreate(processName, startTimeMs, startUptimeMs);
        // Boot-relative time taken after the superclass setup, passed to AppInitializer together
        // with the process start times.
        long now = AwakeTimeSinceBootClock.INSTANCE.now();
        AppStartPerformanceTracer.getInstance().start(PerformanceTracerType.ColdStart);
        // Does the main setup and returns the UserSessionManager used for the login check just
        // below; the event-handler providers go in as a supplier, while the other realtime
        // providers are built here.
        userSessionManager = AppInitializer.initialize(this, this.mContext, now, startTimeMs, startUptimeMs, new InitHelper(), new LoginHandler(), getRawSkywalkerSubscriptionsProvider(), getGraphQLSubscriptionsProvider(), getRealtimeDelegateProviders(), new RealtimeProvidersSupplier(this), "APP_ID_PLACEHOLDER", "SENDER_ID_PLACEHOLDER", R.style.Theme_Instagram);
        // Early seen-state loading happens only for a logged-in user with the early-start
        // experiment on; otherwise this block is skipped.
        if (userSessionManager.isLoggedIn() && AccessExperiments.seenStateStoreEarlierEnabled.getValue().booleanValue()) {
            SeenStateManager seenStateManager = SeenStateManager.getInstance(UserSessions.getCurrent(userSessionManager));
            // Setting started before doing the work keeps the loader from being scheduled twice
            // for the same manager.
            if (!seenStateManager.started) {
                seenStateManager.started = true;
                MainFeedSeenStateStore mainFeedSeenStateStore = seenStateManager.store;
                // The prefs loader is created once, keyed by the store's prefs key, and reused on
                // later starts.
                if (mainFeedSeenStateStore.prefsLoader == null) {
                    mainFeedSeenStateStore.prefsLoader = new SeenStatePrefsLoader(mainFeedSeenStateStore, MainFeedSeenStateStore.getPrefsKey(mainFeedSeenStateStore));
                }
                // Loading the saved seen state is handed to the store's executor rather than run
                // inline, and only then is the manager registered for activity callbacks.
                MainFeedSeenStateStore.executor.execute(com.facebook.tools.dextr.runtime.a.d.a(mainFeedSeenStateStore.prefsLoader, -957398980));
                ActivityTracker.INSTANCE.addCallbacks(seenStateManager);
            }
        }
        if (isAppLauncherShortcutsEnabled()) {
            // The handler is queued on this thread's message queue, so the shortcuts are built
            // only when that queue next goes idle.
            Looper.myQueue().addIdleHandler(new AppShortcutsIdleHandler(this));
        }
        // Startup markers are set last so they come after all the initialisation above.
        Tracer.mark("init_to_app_created", "AppStartPerformanceTracer");
        StartupTracker.getInstance().mark("APP_CREATED");
    }

    @Override
    public <Service> Service getAppService(Class<Service> cls) {
        // Only LogoutHandler is served: its LogoutDelegate is created on the first request and
        // returned again afterwards, and any other class throws IllegalArgumentException.
        if (LogoutHandler.class.equals(cls)) {
            if (LogoutDelegate.instance == null) {
                LogoutDelegate.instance = new LogoutDelegate();
            }
            return (Service) LogoutDelegate.instance;
        }
        throw new IllegalArgumentException("Unknown service type " + cls);
    }
}
