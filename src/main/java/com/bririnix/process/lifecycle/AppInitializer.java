/*
 * Wires up one process's shared services when the app starts, and returns the user session manager
 * that is current once setup ends. AppInitializer.initialize is a single long sequence in a fixed
 * order. It loads native code and optional tracing, then reads experiment values and builds the
 * analytics logger. After that it fills many static singletons and listener lists: reporters on
 * AppStateTracker, plugin instances, push handlers, the image cache and the HTTP service. Several
 * steps throw if their singleton already exists, so the sequence can run only once per process.
 * Three private helpers cover pieces that are chosen by flags: the nametag plugin, networking, and
 * batch storage.
 */
package com.bririnix.process.lifecycle;

import com.dalnera.settings.prefs.AppPreferences;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;

import com.facebook.analytics2.logger.ao;
import com.facebook.analytics2.logger.cv;
import com.facebook.analytics2.logger.dw;
import com.facebook.breakpad.BreakpadManager;
import com.facebook.n_2;
import com.facebook.profilo.logger.api.ProfiloLogger;
import com.facebook.profilo.provider.stacktrace.StackFrameThread;
import com.facebook.profilo.provider.systemcounters.SystemCounterThread;
import com.facebook.profilo.provider.threadmetadata.ThreadMetadataProvider;
import com.facebook.soloader.SoLoader;
import com.facebook.sonar.android.AndroidSonarClient;
import com.facebook.sonar.core.SonarClient;
import com.facebook.sonar.plugins.analyticslogging.AnalyticsLoggingSonarPlugin;
import com.facebook.sonar.plugins.analyticslogging.OfflineStrategy;
import com.facebook.sonar.plugins.inspector.DescriptorMapping;
import com.facebook.sonar.plugins.inspector.InspectorSonarPlugin;
import com.facebook.sonar.plugins.mqtt.MqttSonarPlugin;
import com.facebook.sonar.plugins.network.NetworkSonarPlugin;
import com.bririnix.analytics2.Analytics2AppInfo;
import com.bririnix.analytics2.Analytics2Credentials;
import com.bririnix.analytics2.Analytics2DeviceIdProvider;
import com.bririnix.analytics2.Analytics2Logger;
import com.bririnix.analytics2.Analytics2SamplingPolicyConfig;
import com.bririnix.analytics2.Analytics2SessionProvider;
import com.bririnix.analytics2.Analytics2Uploader;
import com.bririnix.analytics2.Analytics2UserInfo;
import com.bririnix.archive.entry.ArchiveManager;
import com.bririnix.archive.impl.ArchivePluginImpl;
import com.bririnix.background.BackgroundListener;
import com.bririnix.battery.AppStateListener;
import com.bririnix.battery.BatteryLogger;
import com.bririnix.bugreporter.BugReporterController;
import com.bririnix.bugreporter.BugReporterService;
import com.bririnix.bugreporter.UserIdSyncListener;
import com.bririnix.crashreport.AcraConfigHolder;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.core.DirectShareHandler;
import com.bririnix.direct.notifications.DirectPushNotificationHandler;
import com.bririnix.direct.notify.DirectContextHolder;
import com.bririnix.direct.notify.DirectSessionManager;
import com.bririnix.direct.notify.SentMessageNotifier;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.addon.impl.AddonPluginImpl;
import com.bririnix.addon.plugin.AddonPlugin;
import com.bririnix.feed.analytics.FeedEventListener;
import com.bririnix.feed.navigation.FeedNavigationImpl;
import com.bririnix.feed.sponsored.util.SponsoredUtils;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.leakdetector.LeakDetector;
import com.bririnix.login.handler.LoginHandler;
import com.bririnix.maps.reporting.MapReporter;
import com.bririnix.fragments.FragmentBundleFactory;
import com.bririnix.newsfeed.impl.NewsfeedPluginImpl;
import com.bririnix.newsfeed.notifications.NewsfeedNotificationHandler;
import com.bririnix.newsfeed.notifications.NewsfeedPushHandler;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;
import com.bririnix.notifications.push.PayloadNotificationHandler;
import com.bririnix.notifications.push.PushClient;
import com.bririnix.pendingmedia.handler.ImageUploadHandler;
import com.bririnix.pendingmedia.handler.video.VideoUploadHandler;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.profile.impl.ProfilePluginImpl;
import com.bririnix.profile.intf.ProfilePlugin;
import com.bririnix.push.PushTokenUpdateHandler;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.realtimeclient.RealtimeClientManager$GraphQLSubscriptionsProvider;
import com.bririnix.realtimeclient.RealtimeClientManager$RawSkywalkerSubscriptionsProvider;
import com.bririnix.realtimeclient.RealtimeClientManager$RealtimeDelegateProvider;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.bririnix.reels.toast.ReelShareNotifier;
import com.bririnix.registrationpush.RegistrationPushManager;
import com.bririnix.reporting.PeriodicReporterManager;
import com.bririnix.resources.ResourcesHolder;
import com.bririnix.save.impl.SavePluginImpl;
import com.bririnix.save.plugin.SavePlugin;
import com.bririnix.search.core.impl.SearchPluginImpl;
import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.shopping.impl.ShoppingPluginImpl;
import com.bririnix.shopping.provider.ShoppingProvider;
import com.bririnix.storage.StorageManager;
import com.bririnix.storage.cache.FileCache;
import com.bririnix.tracing.TraceConfigSettings;
import com.bririnix.tracing.TraceConfigStore;
import com.bririnix.tracing.TraceSessionListener;
import com.bririnix.tracing.TracingState;
import com.bririnix.url.UrlHandlerHolder;
import com.bririnix.urlhandler.UrlHandlerImpl;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.impl.LivePluginImpl;
import com.bririnix.video.live.notifications.LiveNotificationHandler;
import com.bririnix.video.live.notifications.LivePushHandler;
import com.bririnix.video.player.hero.HeroPlayerManager;
import com.bririnix.video.videocall.controller2.VideoCallControllerImpl;
import com.bririnix.video.videocall.intf.VideoCallController;
import com.dalnera.analytics.bandwidth.BandwidthMeter;
import com.dalnera.analytics.deviceinfo.DeviceCapabilitiesReporter;
import com.dalnera.analytics.deviceinfo.DeviceInfoListener;
import com.dalnera.analytics.deviceinfo.InstagramDeviceInfoReporter;
import com.dalnera.analytics.foreground.ForegroundReporter;
import com.dalnera.analytics.network.NetworkStatsReporter;
import com.dalnera.analytics.quicklog.QuickLogListener;
import com.dalnera.api.errors.ApiErrorHandlers;
import com.dalnera.api.network.ApiHttpService;
import com.dalnera.api.network.ApiRequestDecorator;
import com.dalnera.business.impl.BusinessPluginImpl;
import com.dalnera.business.plugin.BusinessPlugin;
import com.dalnera.business.insights.PromotionLauncher;
import com.dalnera.common.analytics.AnalyticsBatchStore;
import com.dalnera.common.analytics.AnalyticsConfig;
import com.dalnera.common.analytics.BatchFileCounter;
import com.dalnera.common.analytics.BatchFileStore;
import com.dalnera.common.analytics.BatchStoreListener;
import com.dalnera.common.analytics.CompositeAnalyticsListener;
import com.dalnera.common.analytics.DefaultAnalyticsListener;
import com.dalnera.common.analytics.HttpAnalyticsLogger;
import com.dalnera.common.analytics.SonarAnalyticsListener;
import com.dalnera.common.analytics.SonarEventBuffer;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsLoggerHolder;
import com.dalnera.common.analytics.intf.LoggingHostPreferences;
import com.dalnera.common.analytics.perf.PerformanceLogger;
import com.dalnera.common.analytics.phoneid.PhoneIdReporter;
import com.dalnera.common.analytics.policy.UploadPolicy;
import com.dalnera.common.anr.watchdog.AnrWatchdog;
import com.dalnera.common.app.AppHost;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.appinfo.ApiConstants;
import com.dalnera.common.build.BuildChannel;
import com.dalnera.common.build.BuildInfo;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import javax.inject.Provider;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.imaging.cache.BitmapCacheExecutors;
import com.dalnera.common.imaging.cache.BitmapDecodeStrategy;
import com.dalnera.common.imaging.cache.ImageCache;
import com.dalnera.common.imaging.cache.ImageCacheBuilder;
import com.dalnera.common.storage.cache.CacheDirectories;
import com.dalnera.common.imaging.io.ImageFetcher;
import com.dalnera.common.imaging.io.ImageIoHooks;
import com.dalnera.common.imaging.prefetch.PrefetchListener;
import com.dalnera.common.imaging.store.ImageStore;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.network.events.NetworkEventDispatcher;
import com.dalnera.common.network.http.HttpRequestDecorator;
import com.dalnera.common.network.http.HttpServiceHolder;
import com.dalnera.common.network.image.ImageHttpFetcher;
import com.dalnera.common.pushreg.PushChannelRegistry;
import com.dalnera.common.push.gcm.GCMConstants;
import com.dalnera.common.threading.BackgroundLooper;
import com.dalnera.common.trace.TraceConfig;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.common.ui.blur.BlurUtil;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.app.state.AppStateMonitor;
import com.dalnera.common.util.component.EnableComponentUtil;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.connectivity.ConnectionChangeReporter;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.QuickExperimentHoldouts;
import com.dalnera.config.QuickExperimentManager;
import com.dalnera.experiments.QuickExperimentPrefs;
import com.dalnera.creation.impl.CreationPluginImpl;
import com.dalnera.creation.plugin.CreationPlugin;
import com.dalnera.debug.devoptions.eventvisualizer.EventVisualizerLogger;
import com.dalnera.debug.memorydump.MemoryDumpCreator;
import com.dalnera.debug.memorydump.MemoryDumpFileManager;
import com.dalnera.debug.memorydump.OutOfMemoryExceptionHandler;
import com.dalnera.dogfood.lockout.DogfoodLockoutManager;
import com.dalnera.dogfood.selfupdate.SelfUpdateEligibility;
import com.dalnera.dogfood.selfupdate.SelfUpdateService;
import com.dalnera.lazyload.instagram.ModuleLoader;
import com.dalnera.location.impl.LocationPluginImpl;
import com.dalnera.location.intf.LocationPlugin;
import com.dalnera.location.intf.LocationReporter;
import com.dalnera.nux.impl.NuxPluginImpl;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.react.impl.IgReactPluginImpl;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.persistentcookiestore.SessionCookieStore;
import com.dalnera.service.session.UserSessionEvent;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.service.video.VideoSupport;
import com.dalnera.share.ameba.AmebaReauthHandler;
import com.dalnera.share.facebook.FacebookReauthHandler;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.twitter.TwitterReauthHandler;
import com.dalnera.share.vkontakte.VkontakteReauthHandler;
import com.dalnera.strings.StringBridge;
import com.dalnera.ui.state.UiStateListener;
import com.dalnera.ui.state.UiStateListeners;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.store.UserStore;
import com.dalnera.user.account.UserCache;
import com.dalnera.util.checkpoint.ChallengeManager;
import com.dalnera.util.checkpoint.intf.CheckpointHandler;
import com.dalnera.common.device.DeviceInfo;
import com.dalnera.util.InstagramStartup;
import com.dalnera.util.gallery.MediaNaming;
import com.dalnera.util.imageio.ImageIoHooksImpl;
import com.dalnera.util.navigation.FeedNavigation;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.dalnera.util.navigation.NavigationFactoryHolder;
import com.dalnera.util.navigationimpl.IgNavigationFactory;
import com.dalnera.util.startup.tracking.StartupTracker;
import com.dalnera.util.startup.tracking.StartType;
import com.dalnera.util.warmup.WarmupTasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONException;

/**
 * Holds only static code and keeps no state of its own; everything it builds is stored in static
 * fields of other classes.
 */
public final class AppInitializer {

    /**
     * The caller passes the application context (it is cast to Application further down), the
     * startup timestamps it measured earlier, and the navigation, login and realtime providers.
     * The returned value is the same UserSessionManager.instance that is read near the start,
     * after its first session broadcast. The method must run on a thread with a Looper, because
     * idle handlers are added to Looper.myQueue().
     */
    public static UserSessionManager initialize(
            AppHost appHost,
            Context context,
            long appOnCreateTime,
            long processStartTime,
            long multidexInstalledTime,
            MediaNavigationFactory mediaNavigationFactory,
            LoginHandler loginHandler,
            RealtimeClientManager$RawSkywalkerSubscriptionsProvider rawSkywalkerSubscriptionsProvider,
            RealtimeClientManager$GraphQLSubscriptionsProvider graphQLSubscriptionsProvider,
            List<RealtimeClientManager$RealtimeDelegateProvider> realtimeDelegateProviders,
            Provider<List<RealtimeEventHandlerProvider>> otherRealtimeEventHandlerProviders,
            String bugReporterToken,
            String googleCloudMessageProjectNumber,
            int theme) {
        com.facebook.c.a.a.a(DebugUtil.isProductionBuild() ? 5 : 2);
        AppContextHolder.context = context;
        // SoLoader must be initialized here, before the first SoLoader.loadLibrary call in the try
        // block.
        SoLoader.init(context, DebugUtil.isNativeExopackage());
        // Any Throwable from loading the library or from the Breakpad calls is caught, so startup
        // goes on without native crash handling instead of failing.
        try {
            SoLoader.loadLibrary("gnustl_shared");
            BreakpadManager.c(context);
            BreakpadManager.c();
            // Native core dumping is considered only in internal builds whose experiment flag is
            // on, and then only if the disk that holds the Breakpad directory has enough free
            // space.
            if (DebugUtil.isInternalBuild() && AccessExperiments.crashNativeCoreDumpingEnabled.getValue().booleanValue()) {
                String breakpadDir = BreakpadManager.a().getPath();
                StatFs statFs = new StatFs(breakpadDir);
                long blockSize;
                long availableBlocks;
                // Below API 18 only the int-returning StatFs getters exist; the long variants are
                // used from API 18 on. Both branches feed the same free-space product.
                if (Build.VERSION.SDK_INT < 18) {
                    blockSize = statFs.getBlockSize();
                    availableBlocks = statFs.getAvailableBlocks();
                } else {
                    blockSize = statFs.getBlockSizeLong();
                    availableBlocks = statFs.getAvailableBlocksLong();
                }
                // core dumps only with more than 1 GB free
                if (availableBlocks * blockSize > 1073741824L) {
                    // Worked example: 4096-byte blocks times 262144 available blocks equals
                    // exactly 1073741824, which is not greater than the limit, so this call is
                    // skipped.
                    BreakpadManager.b(context);
                }
            }
        } catch (Throwable t) {
            com.facebook.c.a.a.b("IgFamilyApplicationInitializer", "Can't load GNU STL lib", t);
        }
        // Profilo tracing is set up only when the CPU sampling rate experiment is above zero. A
        // value of zero or less skips the whole block and also changes which listeners
        // PerformanceLogger gets below.
        boolean profiloEnabled = QuickExperimentPrefs.getNumericValue(AccessExperiments.loomCpuSamplingRateMs) > 0;
        if (profiloEnabled) {
            // Two tracing enablers are stored under integer keys, and they are handed to the
            // Profilo core together with the provider array.
            SparseArray<com.facebook.profilo.core.h> tracingEnablers = new SparseArray<>(1);
            tracingEnablers.put(1, new com.facebook.profilo.b.c());
            tracingEnablers.put(4, new com.facebook.profilo.b.b());
            com.facebook.profilo.core.p[] providers = {
                    new com.facebook.profilo.provider.a.a(),
                    new StackFrameThread(context),
                    new SystemCounterThread(),
                    new com.facebook.profilo.provider.atrace.b(),
                    new ThreadMetadataProvider(),
                    new com.facebook.profilo.provider.b.a(),
                    new com.facebook.profilo.provider.c.a(context)};
            // The config store is also published on TracingState, so the TraceSessionListener
            // registered below can use the same store.
            TraceConfigStore configStore = TracingState.configStore = new TraceConfigStore(context);
            TraceConfigSettings settings = null;
            // If the stored settings cannot be parsed, settings stays null and the plain sink j is
            // passed on its own below.
            try {
                settings = new TraceConfigSettings(configStore);
            } catch (JSONException e) {
                // settings stay null and the default config is used
            }
            com.facebook.profilo.a.j sink = new com.facebook.profilo.a.j();
            // The sink j is wrapped in n only when settings were parsed and carry a non-null
            // config; otherwise j is passed directly.
            com.facebook.profilo.core.q.a(context,
                    settings != null && settings.config != null ? new com.facebook.profilo.a.n(settings, sink) : sink,
                    "main", providers, tracingEnablers);
            ProfiloLogger.a_3 = true;
            com.facebook.profilo.core.a.a.a = true;
            EventBus.instance.register(UserSessionEvent.class, new TraceSessionListener(context));
            // TracingState.initialized is set only after the Profilo core and the session listener
            // are in place.
            TracingState.initialized = true;
            com.facebook.profilo.core.d instance = com.facebook.profilo.core.d.d;
            // The call on core.d.d is made only when that static field is non-null at this point.
            if (instance != null) {
                instance.a(4, null, 15335435);
            }
        }
        boolean ligerQplIgPerfIntegrationEnabled = QuickExperimentPrefs.isEnabled(AccessExperiments.moveQplToIgPerfEnabled);
        // Both branches build PerformanceLogger.instance the same way. They differ only in the
        // quicklog listener array, which holds the Profilo listener when tracing is enabled and is
        // empty otherwise.
        if (profiloEnabled) {
            QuickLogListener quickLogListener = new QuickLogListener();
            com.facebook.quicklog.u[] quickLogListeners = {new com.facebook.profilo.b.d()};
            PerformanceLogger.instance = new PerformanceLogger(quickLogListener, ligerQplIgPerfIntegrationEnabled,
                    quickLogListeners);
        } else {
            QuickLogListener quickLogListener = new QuickLogListener();
            com.facebook.quicklog.u[] quickLogListeners = new com.facebook.quicklog.u[0];
            PerformanceLogger.instance = new PerformanceLogger(quickLogListener, ligerQplIgPerfIntegrationEnabled,
                    quickLogListeners);
        }

        // The cold-start record begins at the process start time passed in. The multidex and
        // onCreate marks use timestamps taken before this method ran, so those earlier phases
        // still show up in the record.
        StartupTracker startupTracker = StartupTracker.getInstance();
        startupTracker.start(context, StartType.COLD, processStartTime);
        startupTracker.markAt("MULTIDEX_INSTALLED", multidexInstalledTime);
        startupTracker.markAt("APP_ONCREATE", appOnCreateTime);
        n_2.a(context, "YOUR_FACEBOOK_APP_ID", BuildInfo.getVersionName(context));
        // AppPreferences is created only if absent, so an instance made earlier in the process is
        // kept.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(context);
        }
        BugReporterService.bugReportToken = bugReporterToken;
        UserCache userCache = new UserCache();
        // userCache is a new object, so the identity check is true whenever any UserStore already
        // exists. A second run of initialize in the same process therefore throws here.
        if (UserStore.instance != null && UserStore.instance != userCache) {
            throw new IllegalStateException("UserStore no longer a singleton");
        }
        UserStore.instance = userCache;
        EventBus.instance.register(UserSessionEvent.class, new UserSessionListener(context));
        // The API request decorator is installed only if no HttpRequestDecorator is set yet.
        if (HttpRequestDecorator.instance == null) {
            HttpRequestDecorator.instance = new ApiRequestDecorator();
        }
        // UserSessionProvider must be initialized before UserSessionManager.instance is read on
        // the next line.
        UserSessionProvider.initialize(appHost);
        UserSessionManager userSession = UserSessionManager.instance;
        String userId;
        // userId stays null for a logged-out user. That null is passed on to experiment init, both
        // analytics logger paths and the push token idle handler.
        if (userSession.isLoggedIn()) {
            userId = UserSessionProvider.getUserSession(userSession).userId;
        } else {
            userId = null;
        }
        if (userSession.isLoggedIn()) {
            Tracer.mark("init_to_user_info_loaded", "AppStartPerformanceTracer");
        }
        startupTracker.mark("USER_INFO_LOADED");
        // Each traced section is a begin call with a section name, paired with an end call in a
        // finally block, so the end marker is written even if the section throws.
        if (TraceConfig.enabled) {
            com.facebook.tools.dextr.runtime.a.l.a(1L, "initQe", -370761908);
        }
        try {
            startupTracker.mark("INIT_QE_START");
            (CookieSyncer.instance = new QuickExperimentManager(context)).initialize(userId);
            startupTracker.mark("INIT_QE_END");
        } finally {
            if (TraceConfig.enabled) {
                com.facebook.tools.dextr.runtime.a.l.a(1L, -2116443936);
            }
        }
        CookieSyncer.analyticsSharedPrefsEnabled = AccessExperiments.analyticsEnableSharedPrefs.getValue().booleanValue();
        if (TraceConfig.enabled) {
            com.facebook.tools.dextr.runtime.a.l.a(1L, "initAnalytics", -370761908);
        }
        try {
            // When StringBridge.analyticsDisabled is set, the whole block is skipped. No logger is
            // then placed in AnalyticsLoggerHolder here, and batch storage is not set up.
            if (!StringBridge.analyticsDisabled) {
                String versionName = BuildInfo.getVersionName(context);
                String versionCode = String.valueOf(BuildInfo.getVersionCode(context));
                String deviceId = DeviceIdProvider.getDeviceId(context);
                String appId = ApiConstants.appId;
                String clientToken = ApiConstants.clientToken;
                String facebookToken = FacebookSession.getAccessToken();
                String loggingHost = HttpAnalyticsLogger.defaultHost;
                // Only non-production builds can override the logging host. The value saved under
                // "logging_host" is passed through HttpAnalyticsLogger.buildHost, and an empty
                // value keeps the default host.
                if (!DebugUtil.isProductionBuild()) {
                    if (LoggingHostPreferences.instance == null) {
                        Context appContext = AppContextHolder.context;
                        LoggingHostPreferences.instance = new LoggingHostPreferences(appContext);
                    }
                    String string = LoggingHostPreferences.instance.sharedPreferences.getString("logging_host", "");
                    if (!string.isEmpty()) {
                        loggingHost = HttpAnalyticsLogger.buildHost(string);
                    }
                }
                // versionCode was made from an int just above, so Integer.parseInt turns it back
                // into the same number.
                Analytics2AppInfo.init(appId, versionName, Integer.parseInt(versionCode));
                // The first credential is the app id and the client token joined by a vertical
                // bar.
                Analytics2Credentials.set(appId + "|" + clientToken, facebookToken);
                AnalyticsConfig config = AnalyticsConfig.getInstance();
                boolean useA2 = QuickExperimentPrefs.isEnabled(AccessExperiments.analyticsUseA2);
                boolean beaconEnabled = QuickExperimentPrefs.isEnabled(AccessExperiments.analyticsBeaconEnabled);
                // a2OrBeaconEnabled is the OR of the two experiments. initBatchStorage reads it
                // later to decide whether a BatchFileStore is created, even on the HTTP logger
                // path.
                config.a2OrBeaconEnabled = useA2 || beaconEnabled;
                config.funnelLoggingEnabled = QuickExperimentPrefs.isEnabled(AccessExperiments.analyticsFunnelLoggingEnabled);
                config.redirectLowToZero = QuickExperimentPrefs.isEnabled(AccessExperiments.analyticsRedirectLowToZero);
                config.useFileBasedSession = QuickExperimentPrefs.isEnabled(AccessExperiments.analyticsUseFileBasedSession);
                config.useIdleHandler = AccessExperiments.analyticsUseIdleHandler.getValue().booleanValue();
                config.useA2 = useA2;
                // The four hipri delay values are copied into AnalyticsConfig here, and the A2
                // branch reads them back to build the upload schedule.
                config.hipriMinDelayForEvent = QuickExperimentPrefs.getNumericValue(AccessExperiments.analyticsHipriMinDelayForEvent);
                config.hipriMaxDelayForEvent = QuickExperimentPrefs.getNumericValue(AccessExperiments.analyticsHipriMaxDelayForEvent);
                config.hipriMinDelayForBatch = QuickExperimentPrefs.getNumericValue(AccessExperiments.analyticsHipriMinDelayForBatch);
                config.hipriMaxDelayForBatch = QuickExperimentPrefs.getNumericValue(AccessExperiments.analyticsHipriMaxDelayForBatch);
                config.a2MaxBatchSize = QuickExperimentPrefs.getNumericValue(AccessExperiments.analyticsA2MaxBatchSize);
                // The A2 logger is built only when A2 is enabled and this is the main process.
                // Secondary processes, and the main process with A2 off, get the
                // HttpAnalyticsLogger instead.
                if (AnalyticsConfig.getInstance().useA2 && EnableComponentUtil.isMainProcess(context)) {
                    Analytics2UserInfo userInfo = new Analytics2UserInfo(facebookToken);
                    ao normalPriorityObserver = new ao();
                    ao highPriorityObserver = new ao();
                    long minDelayForEvent = AnalyticsConfig.getInstance().hipriMinDelayForEvent;
                    long maxDelayForEvent = AnalyticsConfig.getInstance().hipriMaxDelayForEvent;
                    long minDelayForBatch = AnalyticsConfig.getInstance().hipriMinDelayForBatch;
                    long maxDelayForBatch = AnalyticsConfig.getInstance().hipriMaxDelayForBatch;
                    // The same dw instance, built from the four delays, is passed as both
                    // arguments of cv.
                    dw uploadSchedule = new dw(minDelayForEvent, maxDelayForEvent, minDelayForBatch, maxDelayForBatch);
                    cv scheduleConfig = new cv(uploadSchedule, uploadSchedule);
                    AnalyticsIdProvider idProvider = new AnalyticsIdProvider();
                    com.facebook.analytics2.logger.d loggerBuilder = new com.facebook.analytics2.logger.d(context);
                    // The fields of d are filled one by one and then passed whole to the e
                    // constructor. Analytics2AppInfo.ensureInitialized runs before its instance is
                    // read.
                    loggerBuilder.c = new Analytics2SessionProvider(userInfo);
                    loggerBuilder.k = userInfo;
                    Analytics2AppInfo.ensureInitialized();
                    loggerBuilder.d = Analytics2AppInfo.instance;
                    loggerBuilder.e = new Analytics2DeviceIdProvider(deviceId);
                    loggerBuilder.h = normalPriorityObserver;
                    loggerBuilder.i = highPriorityObserver;
                    loggerBuilder.q = scheduleConfig;
                    loggerBuilder.r = idProvider;
                    loggerBuilder.l = new com.facebook.analytics2.logger.b();
                    loggerBuilder.n = Analytics2SamplingPolicyConfig.class;
                    loggerBuilder.j = Analytics2Uploader.class;
                    com.facebook.analytics2.logger.e analytics2 = new com.facebook.analytics2.logger.e(loggerBuilder);
                    Analytics2Logger a2Logger = new Analytics2Logger(context, analytics2, userInfo, userId);
                    // Each of the two ao objects gets a BatchStoreListener wrapping its own
                    // AnalyticsBatchStore, one normal priority and one high priority. Both stores
                    // are named "A2" and keyed by deviceId.
                    AnalyticsBatchStore normalStore = AnalyticsBatchStore.createNormalPriority(context, deviceId, "A2");
                    BatchStoreListener normalListener = new BatchStoreListener(normalStore);
                    normalPriorityObserver.a.a(normalListener);
                    AnalyticsBatchStore highStore = AnalyticsBatchStore.createHighPriority(context, deviceId, "A2");
                    BatchStoreListener highListener = new BatchStoreListener(highStore);
                    highPriorityObserver.a.a(highListener);
                    // Passing "A2" makes initBatchStorage use the named BatchFileStore
                    // constructor. The HTTP path passes null and gets the default one.
                    initBatchStorage(context, "A2");
                    // The logger is published only after its batch stores and batch storage exist.
                    AnalyticsLoggerHolder.setLogger(a2Logger);
                } else {
                    UploadPolicy uploadPolicy = UploadPolicy.getInstance();
                    HttpAnalyticsLogger httpLogger = new HttpAnalyticsLogger(context, loggingHost, deviceId, versionName,
                            versionCode, appId, clientToken, userId, facebookToken, uploadPolicy);
                    initBatchStorage(context, null);
                    AnalyticsLoggerHolder.setLogger(httpLogger);
                }
                // The logger is read back from the holder, so the code below works on whichever of
                // the two loggers was set.
                AnalyticsLogger logger = AnalyticsLoggerHolder.getLogger();
                if (!DebugUtil.isProductionBuild()) {
                    // Non-production builds add one composite listener. It always holds the
                    // default listener, adds the Sonar listener in debug builds, and adds the
                    // event visualizer when the "show_event_logger" preference is true.
                    ArrayList listeners = new ArrayList<>();
                    listeners.add(DefaultAnalyticsListener.getInstance());
                    if (DebugUtil.isDebugBuild()) {
                        SonarClient sonarClient = AndroidSonarClient.getInstance(context);
                        listeners.add(new SonarAnalyticsListener(sonarClient));
                    }
                    if (AppPreferences.getInstance().prefs.getBoolean("show_event_logger", false)) {
                        listeners.add(EventVisualizerLogger.getInstance());
                    }
                    logger.addListener(new CompositeAnalyticsListener(listeners));
                }
                // FeedEventListener is created lazily and attached in every build type, after any
                // debug composite listener.
                if (FeedEventListener.instance == null) {
                    FeedEventListener.createInstance();
                }
                logger.addListener(FeedEventListener.instance);
            }
        } finally {
            if (TraceConfig.enabled) {
                com.facebook.tools.dextr.runtime.a.l.a(1L, -2116443936);
            }
        }
        // The three story share handler activities are enabled or disabled to match their
        // experiment flags, on every start.
        EnableComponentUtil.setComponentEnabled(context, "com.dalnera.share.common.StoryShareHandlerActivity",
                AccessExperiments.storyImportIntentEnabled.getValue().booleanValue());
        EnableComponentUtil.setComponentEnabled(context, "com.dalnera.share.common.CustomStoryShareHandlerActivity",
                AccessExperiments.customStoryImportIntentEnabled.getValue().booleanValue());
        EnableComponentUtil.setComponentEnabled(context, "com.dalnera.share.common.InteractiveStoryShareHandlerActivity",
                AccessExperiments.storyStickerImportIntentEnabled.getValue().booleanValue());
        // The same NetworkStatsReporter receives network events and is also run as a periodic
        // reporter.
        NetworkStatsReporter networkStatsReporter = new NetworkStatsReporter();
        NetworkEventDispatcher.getInstance().addListener(networkStatsReporter);
        // The prefetch listener joins the network event dispatcher only when the eager image
        // prefetch experiment is on.
        if (AccessExperiments.h2PushStoreEagerPrefetchImage.getValue().booleanValue()) {
            NetworkEventDispatcher.getInstance().addListener(new PrefetchListener());
        }
        PeriodicReporterManager.getInstance().addReporter(networkStatsReporter);
        AppStateTracker appStateDispatcher = AppStateTracker.instance;
        boolean logMediacodecInfo = AccessExperiments.logMediacodecInfoEnabled.getValue().booleanValue();
        appStateDispatcher.addListener(new DeviceCapabilitiesReporter(context, logMediacodecInfo));
        PeriodicReporterManager.getInstance().addReporter(new InstagramDeviceInfoReporter(context));
        PeriodicReporterManager.getInstance().addReporter(new LocationReporter(context));
        // PeriodicReporterManager listens to app state changes, and the three reporters added to
        // it above travel with it.
        AppStateTracker.instance.addListener(PeriodicReporterManager.getInstance());
        // A ConnectionChangeReporter that already exists means setup has run before in this
        // process, so this throws instead of making a second one.
        if (ConnectionChangeReporter.instance != null) {
            throw new RuntimeException("ConnectionChangeReporter instance already created");
        }
        ConnectionChangeReporter.instance = new ConnectionChangeReporter(context);
        AppStateTracker.instance.addListener(ConnectionChangeReporter.instance);
        AppStateTracker phoneIdDispatcher = AppStateTracker.instance;
        String deviceId = AnalyticsEvent.getDeviceId();
        // The phone id reporter gets the device id read through AnalyticsEvent and a fixed numeric
        // interval argument.
        phoneIdDispatcher.addListener(new PhoneIdReporter(context, deviceId, 21600L));
        AppStateTracker.instance.addListener(new DeviceInfoListener(context));
        AppStateTracker.instance.addListener(new ForegroundReporter(context));
        AppStateTracker.instance.addListener(BackgroundListener.getInstance());
        AppStateTracker.instance.addListener(new CacheFlushListener());
        // Reminds a logged-out user to sign up, some time after the app went to the background.
        AppStateTracker.instance.addListener(RegistrationPushManager.getInstance(context));
        // The camera leak listener and the eager background executor setup each depend on their
        // own experiment flag.
        if (AccessExperiments.cameraLeakListenerEnabled.getValue().booleanValue()) {
            AppStateTracker.instance.addListener(new CameraLeakListener());
        }
        if (AccessExperiments.backgroundExecutorsEagerInitEnabled.getValue().booleanValue()) {
            BackgroundExecutors.initialize();
        }
        boolean ligerEarlyNetworkStackEnabled = AccessExperiments.ligerEarlyNetworkStackEnabled.getValue().booleanValue();
        boolean adConnectionManagerEnabled = AccessExperiments.adConnectionManagerEnabled.getValue().booleanValue();
        // Networking is set up exactly once: here when the early network stack flag is on, and
        // otherwise further down after the memory dump and ANR steps. adConnectionManagerEnabled
        // is passed in either case.
        if (ligerEarlyNetworkStackEnabled) {
            initNetworking(context, userSession, adConnectionManagerEnabled);
        }
        StorageManager storageManager = StorageManager.getInstance();
        AppStateTracker.instance.addListener(storageManager);
        // The theme passed in is applied to the context here, and later also stored in the
        // ThemeApplier.
        context.setTheme(theme);
        android.support.v4.app.LoaderManager.enableDebugLogging(!DebugUtil.isProductionBuild());
        // GCMConstants may be set only once per process; a second initialization throws.
        if (GCMConstants.instance != null) {
            throw new RuntimeException("GCMConstants has already been initialized.");
        }
        GCMConstants.instance = new GCMConstants(googleCloudMessageProjectNumber);
        MediaNaming.originalImagesDir = context.getCacheDir() + "/original_images";
        // Realtime delegate providers are added in list order. The other event handler provider is
        // asked for its list once, through a single get call.
        for (RealtimeClientManager$RealtimeDelegateProvider delegateProvider : realtimeDelegateProviders) {
            RealtimeClientManager.addRealtimeDelegateProvider(delegateProvider);
        }
        for (RealtimeEventHandlerProvider eventHandlerProvider : otherRealtimeEventHandlerProviders.get()) {
            RealtimeClientManager.addOtherRealtimeEventHandlerProvider(eventHandlerProvider);
        }
        RealtimeClientManager.setRawSkywalkerSubscriprtionsProvider(rawSkywalkerSubscriptionsProvider);
        RealtimeClientManager.setGraphQLSubscriptionsProvider(graphQLSubscriptionsProvider);
        ThemeUtils.applier = new ThemeApplier(context, theme);
        // The persistent cookie store is backed by a session cookie store that is tied to the
        // current user session manager.
        PersistentCookieStore.initialize(new SessionCookieStore(context, userSession));
        // Image and video upload handlers are added before MediaUploadManager.start is called
        // further down.
        MediaUploadManager.addHandler(new ImageUploadHandler());
        MediaUploadManager.addHandler(new VideoUploadHandler());
        if (TraceConfig.enabled) {
            com.facebook.tools.dextr.runtime.a.l.a(1L, "attachPluginImplementations", -370761908);
        }
        try {
            LoginHandler.instance = loginHandler;
            // The context is cast to Application here and again below, so it must be the
            // Application itself; any other Context type causes a ClassCastException.
            LocationPlugin.setApplication((Application) context);
            // The local LocationPluginImpl is installed only when the useFblocation experiment is
            // off; otherwise no instance is set here.
            if (!AccessExperiments.useFblocation.getValue().booleanValue()) {
                LocationPlugin.setInstance(new LocationPluginImpl(context));
            }
            ArchiveManager.instance = new ArchivePluginImpl();
            BusinessPlugin.instance = new BusinessPluginImpl();
            CreationPlugin.instance = new CreationPluginImpl();
            ArrayList<DirectShareHandler> availableShareHandlers = new ArrayList<>();
            availableShareHandlers.add(new SentMessageNotifier(context));
            availableShareHandlers.add(new ReelShareNotifier(context));
            List contextHolders = Collections.singletonList(new DirectContextHolder(context));
            // The direct session manager gets two share handlers (sent message and reel share) and
            // a single context holder.
            DirectManager.instance = new DirectSessionManager(context, availableShareHandlers, contextHolders);
            LiveController.instance = new LivePluginImpl();
            VideoCallController.instance = new VideoCallControllerImpl(context);
            // The nametag plugin is loaded only in non-production builds, outside secondary
            // processes and outside the com.bririnix.igtv package.
            if (!DebugUtil.isProductionBuild() && !EnableComponentUtil.isSecondaryProcess(context)
                    && !context.getPackageName().equals("com.bririnix.igtv")) {
                // createNametagPlugin throws if the class cannot be created, so in the allowed
                // builds a failure stops startup.
                FragmentBundleFactory.instance = createNametagPlugin();
            }
            NuxPlugin.instance = new NuxPluginImpl();
            SearchSessionManager.instance = new SearchPluginImpl();
            NewsfeedPlugin.instance = new NewsfeedPluginImpl();
            Application application = (Application) context;
            ReactPlugin.instance = new IgReactPluginImpl(application);
            ExploreHost.instance = new ExploreNavigator();
            SavePlugin.instance = new SavePluginImpl();
            AddonPlugin.instance = new AddonPluginImpl();
            ProfilePlugin.instance = new ProfilePluginImpl(context);
            ShoppingProvider.current = new ShoppingPluginImpl();
            com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.d.a = new com.facebook.cameracore.mediapipeline.services.analyticslogger.implementation.a.b();
        } finally {
            if (TraceConfig.enabled) {
                com.facebook.tools.dextr.runtime.a.l.a(1L, -2116443936);
            }
        }
        // Uploads start only after both upload handlers and all plugin singletons have been
        // assigned.
        MediaUploadManager.start();
        UserSessionManager sessionProvider = UserSessionManager.instance;
        if (TraceConfig.enabled) {
            com.facebook.tools.dextr.runtime.a.l.a(1L, "broadcastInitialUserSession", -370761908);
        }
        try {
            // The first user session broadcast happens after the plugin implementations are
            // assigned. The UserIdSyncListener is registered on the EventBus only later in this
            // method.
            sessionProvider.broadcastUserSession(true);
        } finally {
            if (TraceConfig.enabled) {
                com.facebook.tools.dextr.runtime.a.l.a(1L, -2116443936);
            }
        }
        // The battery logger and its app state listener are created together, and only when their
        // experiment flag is on.
        if (AccessExperiments.batteryLoggerEnabled.getValue().booleanValue()) {
            BatteryLogger.instance = new BatteryLogger(context);
            AppStateTracker.instance.addListener(new AppStateListener());
        }
        NavigationFactoryHolder.instance = new IgNavigationFactory();
        PromotionLauncher.instance = new PromotionLauncher();
        MediaNavigationFactory.instance = mediaNavigationFactory;
        UrlHandlerHolder.instance = new UrlHandlerImpl();
        // The self-update job is scheduled when the context is eligible and cancelled otherwise,
        // so a job scheduled on an earlier start is removed once eligibility is lost.
        if (SelfUpdateEligibility.isEligible(context)) {
            SelfUpdateService.schedule(context);
        } else {
            SelfUpdateService.cancel(context);
        }
        // AcraConfigHolder gets the current access token, which the analytics setup above also
        // read.
        String appToken = FacebookSession.getAccessToken();
        AcraConfigHolder.appToken = appToken;
        // Heap dumps have three independent triggers: out-of-memory dumps, leak detection, and a
        // sampled startup dump. The shared MemoryDumpCreator is made only when at least one of
        // them is on.
        if (MemoryDumpCreator.isEligibleForHeapDump()) {
            boolean outOfMemoryDumpEnabled = AccessExperiments.leakDetectorUploadEnabled.getValue().booleanValue();
            boolean leakDetectionEnabled;
            // Leak detection is on when heap uploads are enabled or the LeakDetector reports
            // itself as enabled.
            if (!AccessExperiments.heapUploadsEnabled.getValue().booleanValue() && !LeakDetector.isEnabled()) {
                leakDetectionEnabled = false;
            } else {
                leakDetectionEnabled = true;
            }
            boolean startupDumpEnabled = false;
            // Startup dumps are sampled only on the beta channel. With a sample rate of 100,
            // nextInt(100) returns 0 about once in 100 starts. The rate > 0 check keeps nextInt
            // from being called with 0, which would throw.
            if (BuildChannel.isBeta()) {
                int sampleRate = AccessExperiments.startupHeapDumpSampleRate.getValue().intValue();
                if (sampleRate > 0 && new Random().nextInt(sampleRate) == 0) {
                    startupDumpEnabled = true;
                } else {
                    startupDumpEnabled = false;
                }
            }
            if (outOfMemoryDumpEnabled || leakDetectionEnabled || startupDumpEnabled) {
                MemoryDumpCreator memoryDumpCreator = MemoryDumpCreator.getInstance(context, AppStateMonitor.instance,
                        new MemoryDumpFileManager(context));
                if (outOfMemoryDumpEnabled) {
                    OutOfMemoryExceptionHandler.init(memoryDumpCreator);
                }
                if (leakDetectionEnabled) {
                    LeakDetector.install(context, memoryDumpCreator, new String[0]);
                }
                // The creator is attached only when a pending startup record exists; otherwise a
                // sampled startup dump has nowhere to go and is dropped.
                if (startupDumpEnabled && startupTracker.pendingStartup != null) {
                    startupTracker.pendingStartup.memoryDumpCreator = memoryDumpCreator;
                }
            }
        }
        // The ANR watchdog gets one handler on the main looper and one on the shared background
        // looper, and it is driven by app state changes.
        if (AccessExperiments.anrWatchdogEnabled.getValue().booleanValue()) {
            AppStateTracker anrDispatcher = AppStateTracker.instance;
            Looper mainLooper = Looper.getMainLooper();
            Handler mainHandler = new Handler(mainLooper);
            Looper backgroundLooper = BackgroundLooper.get();
            Handler backgroundHandler = new Handler(backgroundLooper);
            boolean scheduledExecutorEnabled = AccessExperiments.scheduledExecutorEnabled.getValue().booleanValue();
            anrDispatcher.addListener(new AnrWatchdog(context, mainHandler, backgroundHandler, scheduledExecutorEnabled));
        }
        if (adConnectionManagerEnabled) {
            SponsoredUtils.connectionManagerEnabled = true;
        }
        // This is the late networking path, taken when the early flag is off. By this point
        // SponsoredUtils.connectionManagerEnabled has already been set.
        if (!ligerEarlyNetworkStackEnabled) {
            initNetworking(context, userSession, adConnectionManagerEnabled);
        }
        UiStateListener uiApplicationStateListener = UiStateListeners.instance;
        AppStateTracker.instance.addListener(uiApplicationStateListener);
        // A missing cache directory is only soft-reported, and startup continues. The cache
        // directory is looked up again for the images cache below.
        if (context.getCacheDir() == null) {
            ErrorLogger.getInstance()
                    .softReport("failed_to_initialize_cache_dir", "failed_to_initialize_cache_dir", false, 1000);
        }
        ImageIoHooks.instance = new ImageIoHooksImpl();
        long diskCacheSize = CacheDirectories.computeCacheSize(CacheDirectories.getCacheDir(context, "images", false),
                0.1F, 52428800L);
        BitmapDecodeStrategy decodeStrategy = BitmapDecodeStrategy.JavaBitmap;
        // Only API 24 to 26 use a purgeable decode strategy by default. There, experiment value 0
        // chooses JavaBitmap, 1 the default, 2 the aggressive variant, and any other value keeps
        // the default. For example, SDK 25 with value 2 gives NewPurgeableBitmapAggressive, while
        // SDK 28 always gives JavaBitmap.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 26) {
            decodeStrategy = BitmapDecodeStrategy.NewPurgeableBitmap;
            switch (AccessExperiments.imageCacheType.getValue().intValue()) {
                case 0:
                    decodeStrategy = BitmapDecodeStrategy.JavaBitmap;
                    break;
                case 1:
                    decodeStrategy = BitmapDecodeStrategy.NewPurgeableBitmap;
                    break;
                case 2:
                    decodeStrategy = BitmapDecodeStrategy.NewPurgeableBitmapAggressive;
                    break;
                default:
                    break;
            }
        }
        // Blur libraries are loaded before the iterative box blur flag can change BlurUtil and the
        // blur strategy of ImageCache.
        BlurUtil.loadLibraries();
        if (AccessExperiments.useIterativeBoxBlurEnabled.getValue().booleanValue()) {
            BlurUtil.iterativeBoxBlurEnabled = true;
            ImageCache.blurStrategy = 2;
        }
        // The core and maximum pool sizes of the bitmap cache executors are both set to the same
        // experiment value.
        BitmapCacheExecutors.maxPoolSize = BitmapCacheExecutors.corePoolSize =
                AccessExperiments.bitmapCacheExecutorPoolSize.getValue().intValue();
        ImageCacheBuilder builder = new ImageCacheBuilder();
        builder.context = context;
        builder.cacheName = "images";
        FileCache fileCache;
        try {
            // If the file cache cannot be opened, fileCache stays null, the cache log reporter is
            // not added, and the image cache is built without a file cache.
            fileCache = new FileCache(CacheDirectories.getCacheDir(context, "images", false), "image", 50);
            AppStateTracker.instance.addListener(new CacheLogReporter(fileCache));
        } catch (IOException ioe) {
            fileCache = null;
        }
        builder.fileCache = fileCache;
        builder.fetcher = ImageHttpFetcher.instance;
        builder.diskCacheSizeBytes = diskCacheSize;
        builder.cancelRunningQueue = AccessExperiments.asyncNetworkCancelRunningQueue.getValue().booleanValue();
        builder.maxImageTasks = AccessExperiments.asyncNetworkMaxImageTask.getValue().intValue();
        builder.decodeStrategy = decodeStrategy;
        builder.intSupplier = new ConfigIntSupplier();
        builder.processStartup = new ProcessStartup();
        // Optimizations are on for every holdout group except "control", and also when the group
        // is null.
        builder.optimizationsEnabled = !"control".equals(QuickExperimentHoldouts.perfAndroidHoldout.getGroup());
        builder.failedMapMaxSize = AccessExperiments.failedMapMaxSize.getValue().intValue();
        // context and cacheName were both assigned just above, so this check fails only when the
        // context passed in is null.
        if (builder.context == null || builder.cacheName == null) {
            throw new IllegalArgumentException("Missing required parameter to build image cache");
        }
        Context cacheContext = builder.context;
        String cacheName = builder.cacheName;
        ImageFetcher fetcher = builder.fetcher;
        // memoryCacheSize is never assigned in this method, so the builder's own initial value is
        // what gets passed.
        int memoryCacheSize = builder.memoryCacheSize;
        long diskCacheSizeBytes = builder.diskCacheSizeBytes;
        int maxImageTasks = builder.maxImageTasks;
        boolean cancelRunningQueue = builder.cancelRunningQueue;
        BitmapDecodeStrategy builderDecodeStrategy = builder.decodeStrategy;
        FileCache builderFileCache = builder.fileCache;
        Provider<Integer> intSupplier = builder.intSupplier;
        ProcessStartup processStartup = builder.processStartup;
        boolean optimizationsEnabled = builder.optimizationsEnabled;
        int failedMapMaxSize = builder.failedMapMaxSize;
        // The builder's fields are copied out one by one and passed straight into the ImageCache
        // constructor. No build method on the builder is used.
        ImageCache.instance = new ImageCache(cacheContext, cacheName, fetcher, memoryCacheSize, diskCacheSizeBytes,
                maxImageTasks, cancelRunningQueue, builderDecodeStrategy, builderFileCache, intSupplier, processStartup,
                optimizationsEnabled, failedMapMaxSize);
        Context applicationContext = context.getApplicationContext();
        ImageStore.instance = new ImageStore(applicationContext);
        // Each API error code string maps to its own handler: four re-authentication handlers and
        // one push token update handler.
        ApiErrorHandlers.register("fb_needs_reauth", new FacebookReauthHandler());
        ApiErrorHandlers.register("vkontakte_needs_reauth", new VkontakteReauthHandler());
        ApiErrorHandlers.register("twitter_needs_reauth", new TwitterReauthHandler());
        ApiErrorHandlers.register("ameba_needs_reauth", new AmebaReauthHandler());
        ApiErrorHandlers.register("update_push_token", new PushTokenUpdateHandler());
        // One ChallengeManager, created if absent, also serves as the CheckpointHandler.
        if (ChallengeManager.instance == null) {
            ChallengeManager.instance = new ChallengeManager();
        }
        CheckpointHandler.instance = ChallengeManager.instance;
        WarmupTasks.start();
        // Unless push token init is deferred by experiment, the PushTokenIdleHandler runs the next
        // time the calling thread's message queue is idle, with the userId read at startup.
        if (!AccessExperiments.startupManagerDeferTokenInit.getValue().booleanValue()) {
            Looper.myQueue().addIdleHandler(new PushTokenIdleHandler(userId));
        }
        // When video is supported, the hero player is set up either right away or from an idle
        // handler, depending on the experiment flag.
        if (VideoSupport.isEnabled()) {
            if (AccessExperiments.heroPlayerStartWithNoIdle.getValue().booleanValue()) {
                HeroPlayerManager.INSTANCE.init(context);
            } else {
                Looper.myQueue().addIdleHandler(new VideoPlayerIdleHandler(context));
            }
        }
        BugReporterController.instance = new BugReporterController(context, userSession);
        EventBus.instance.register(UserSessionEvent.class, new UserIdSyncListener());
        // One LivePushHandler instance handles both the broadcast and broadcast-revoke push types.
        LivePushHandler livePushHandler = new LivePushHandler();
        PushClient.register("live_broadcast", livePushHandler);
        PushClient.register("live_broadcast_revoke", livePushHandler);
        PushClient.register("default", new NewsfeedPushHandler());
        DirectPushNotificationHandler directPushHandler = new DirectPushNotificationHandler(context);
        PushClient.register(directPushHandler.getType(), directPushHandler);
        // The direct push handler's own type string is the key both in PushClient and in
        // PushChannelRegistry. Each channel registration passes the scheduled executor flag as its
        // third argument.
        PushChannelRegistry.getInstance().register(directPushHandler.getType(), new PayloadNotificationHandler(context, directPushHandler.getType()),
                AccessExperiments.scheduledExecutorEnabled.getValue().booleanValue());
        PushChannelRegistry.getInstance()
                .register("newstab", new NewsfeedNotificationHandler(context),
                        AccessExperiments.scheduledExecutorEnabled.getValue().booleanValue());
        PushChannelRegistry.getInstance()
                .register("iglive", new LiveNotificationHandler(context),
                        AccessExperiments.scheduledExecutorEnabled.getValue().booleanValue());
        // The maps token is the app id and the client token joined by a vertical bar, the same
        // form used for the analytics credentials.
        String mapsAccessToken = ApiConstants.appId + "|" + ApiConstants.clientToken;
        com.facebook.android.maps.a.m.d = null;
        com.facebook.android.maps.a.m.e = mapsAccessToken;
        // The application context is stored in the maps field o, and its package name decides
        // which fields below are changed.
        String packageName = (com.facebook.android.maps.a.m.o = context.getApplicationContext()).getPackageName();
        // Map settings depend on the host package. The two com.bririnix.android packages, the two
        // WhatsApp packages and one other package each get their own values, and any other package
        // keeps the defaults.
        if (!"com.bririnix.android".equals(packageName) && !"com.bririnix.android.preload".equals(packageName)) {
            if (!"com.whatsapp".equals(packageName) && !"com.whatsapp.w4b".equals(packageName)) {
                if ("com.expresswifi.customer".equals(packageName)) {
                    com.facebook.android.maps.a.m.n = com.facebook.android.maps.a.m.m;
                }
            } else {
                com.facebook.android.maps.a.m.j = "https://graph.whatsapp.net/v2.2/maps_configs?fields=base_url,static_base_url,osm_config,url_override_config&pretty=0&access_token=";
            }
        } else {
            com.facebook.android.maps.a.m.j = "https://graph.dalnera.com/maps_configs?fields=base_url,static_base_url,osm_config,url_override_config&pretty=0&access_token=";
            com.facebook.android.maps.a.m.n = com.facebook.android.maps.a.m.l;
        }
        // The locale change receiver is created and registered only once, guarded by field p being
        // null, so a second run does not register it twice.
        if (com.facebook.android.maps.a.m.p == null) {
            com.facebook.android.maps.a.m.p = new com.facebook.android.maps.a.g();
            com.facebook.android.maps.a.m.o.registerReceiver(com.facebook.android.maps.a.m.p,
                    new IntentFilter("android.intent.action.LOCALE_CHANGED"));
        }
        com.facebook.android.maps.a.a.a.a(new MapReporter());
        FeedNavigation.instance = new FeedNavigationImpl();
        ResourcesHolder.init(context.getResources());
        // Debug builds load the debug module and call its static init(Application) through
        // reflection, using a null receiver. Any failure is rethrown and stops startup.
        if (DebugUtil.isDebugBuild()) {
            try {
                ModuleLoader.getInstance(context)
                        .loadClass("java.com.instagram.debug.devoptions", "com.dalnera.debug.devoptions.StethoInitializer")
                        .getMethod("init", Application.class).invoke(null, context);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // All four Sonar plugins are added before the client is started.
        if (DebugUtil.isDebugBuild()) {
            SonarClient sonarClient = AndroidSonarClient.getInstance(context);
            sonarClient.addPlugin(new InspectorSonarPlugin(context, DescriptorMapping.withDefaults()));
            sonarClient.addPlugin(new AnalyticsLoggingSonarPlugin(new OfflineStrategy.PersistOfflineEvents(new SonarEventBuffer<>())));
            sonarClient.addPlugin(new NetworkSonarPlugin());
            sonarClient.addPlugin(new MqttSonarPlugin());
            sonarClient.start();
        }
        // The Breakpad app state listener is added only when BreakpadManager.b() returns true.
        if (BreakpadManager.b()) {
            AppStateTracker.instance.addListener(new BreakpadAppStateListener());
        }
        // DeviceInfo is created only if absent.
        if (DeviceInfo.instance == null) {
            DeviceInfo.instance = new DeviceInfo(context);
        }
        if (AccessExperiments.keepBitmapRefIgImageView.getValue().booleanValue()) {
            IgImageView.keepBitmapReference = true;
        }
        // For an eligible logged-in user, a change in the app version code resets the lockout. The
        // new code is saved and both snooze keys are removed. Example: stored 1200, current 1201
        // gives an update and cleared snoozes, while stored 1201 with current 1201 changes
        // nothing.
        if (userSession.isLoggedIn() && DogfoodLockoutManager.isEligible()) {
            AnalyticsPrefs userPrefs = AnalyticsPrefs.getInstance(UserSessionProvider.getUserSession(userSession));
            DogfoodLockoutManager lockoutManager = new DogfoodLockoutManager(context, userPrefs);
            int lastSeenVersion = lockoutManager.userPreferences.sharedPreferences.getInt("employee_dogfood_lockout_version_seen", -1);
            int currentVersion = BuildInfo.getVersionCode(lockoutManager.context);
            if (currentVersion != lastSeenVersion) {
                lockoutManager.userPreferences.sharedPreferences.edit().putInt("employee_dogfood_lockout_version_seen", currentVersion).apply();
                lockoutManager.userPreferences.sharedPreferences.edit().remove("employee_dogfood_lockout_snooze").apply();
                lockoutManager.userPreferences.sharedPreferences.edit().remove("employee_dogfood_lockout_snooze_time").apply();
            }
        }
        String switchOffs = AccessExperiments.switchOffs.getValue();
        // The Android major version is the number before the first dot of the release string:
        // "8.1.0" gives 8 and "11" gives 11. A release string that cannot be parsed, including an
        // empty one, leaves -1.
        String release = Build.VERSION.RELEASE;
        int majorVersion = -1;
        String[] releaseParts = release.split("\\.");
        if (releaseParts.length != 0) {
            try {
                majorVersion = Integer.parseInt(releaseParts[0]);
            } catch (NumberFormatException e) {
                // an unparsable release keeps the version at -1
            }
        }
        int index = 0;
        String switchOffConfig;
        // An empty switch-off experiment value gives an empty configuration, which is still passed
        // on below.
        if (TextUtils.isEmpty(switchOffs)) {
            switchOffConfig = "";
        } else {
            // alternating "min-max" Android version ranges and their configurations
            String[] parts = switchOffs.split("\\^\\^\\^");
            int length = parts.length;
            // With an odd number of parts, the last part has no partner, so it is dropped. For
            // example, 5 parts become 4, which means two range and config pairs.
            if (length % 2 == 1) {
                com.facebook.c.a.a.b("SwitchOffConfiguration", "Multi-version criteria odd-number of parts: %d",
                        Integer.valueOf(length));
                length--;
            }
            if (length == 0) {
                switchOffConfig = "";
            } else {
                int pairCount = length / 2;
                List matchingConfigs = new ArrayList<>(pairCount);
                // Parts at even indexes are ranges and the part after each is its config. Example
                // on Android 8 with "7-8^^^A^^^9-10^^^B": only 7-8 contains 8, so the result is
                // "A".
                for (; index < length; index += 2) {
                    String criteria = parts[index];
                    boolean matches = true;
                    try {
                        String[] range = criteria.split("-");
                        // A range must have exactly two numbers. A value such as "8" or "7-8-9" is
                        // skipped without a log line.
                        if (range.length == 2) {
                            int minVersion = Integer.parseInt(range[0]);
                            int maxVersion = Integer.parseInt(range[1]);
                            // Both bounds must be positive and min must not exceed max; other
                            // ranges are skipped. The bounds are inclusive, so "8-8" matches
                            // Android 8. A majorVersion of -1 never matches.
                            if (minVersion > 0 && maxVersion > 0 && minVersion <= maxVersion) {
                                if (minVersion > majorVersion || majorVersion > maxVersion) {
                                    matches = false;
                                }
                            } else {
                                com.facebook.c.a.a.b("SwitchOffConfiguration", "Invalid version values: %s", criteria);
                                matches = false;
                            }
                        } else {
                            matches = false;
                        }
                    } catch (NumberFormatException e) {
                        com.facebook.c.a.a.b("SwitchOffConfiguration", e, "Invalid version format: %s", criteria);
                        matches = false;
                    }
                    if (matches) {
                        matchingConfigs.add(parts[index + 1]);
                    }
                }
                // Matching configs are joined with the same "^^^" separator, and a null result
                // from the join becomes an empty string.
                switchOffConfig = StringUtils.join("^^^", matchingConfigs);
                if (switchOffConfig == null) {
                    switchOffConfig = "";
                }
            }
        }
        // IOException and IllegalArgumentException from applying the configuration are caught, so
        // startup continues.
        try {
            com.facebook.secure.e.e.a(context, switchOffConfig);
        } catch (IOException | IllegalArgumentException e) {
            com.facebook.c.a.a.b("SwitchOffConfiguration", e, "Error on updating switch-off configuration");
        }
        // ProcessStateObserver is created and attached to app state only once, so a later pass
        // adds no second listener.
        if (ProcessStateObserver.instance == null) {
            ProcessStateObserver.instance = new ProcessStateObserver();
            AppStateTracker.instance.addListener(ProcessStateObserver.instance);
        }
        // Startup is marked as started only after every step above has finished.
        InstagramStartup.instance.markStarted();
        return userSession;
    }

    /**
     * Creates the class by name with its no-argument constructor. Any failure, such as the class
     * being absent, is reported and rethrown as a RuntimeException.
     */
    private static FragmentBundleFactory createNametagPlugin() {
        try {
            return (FragmentBundleFactory) Class.forName("com.bririnix.arlink.impl.NametagPluginImpl").newInstance();
        } catch (Exception e) {
            com.facebook.c.a.a.b("IgFamilyApplicationInitializer", "Unable to create NametagPluginImpl", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the shared ApiHttpService from experiment limits and the bandwidth meter, and passes
     * the debug build flag for three separate arguments. It clears the secondary service, sets the
     * same-thread flag, then queues a StartupTask on the background executor. initialize calls
     * this exactly once, either early or late.
     */
    private static void initNetworking(Context context, UserSessionManager sessionManager, boolean adConnectionManagerEnabled) {
        HttpServiceHolder.instance = new ApiHttpService(context, sessionManager,
                AccessExperiments.idleQueueIdleDurationMs.getValue().intValue(),
                AccessExperiments.idleQueueMaxRunningImageRequest.getValue().intValue(),
                AccessExperiments.idleQueueMaxRunningVideoRequest.getValue().intValue(),
                AccessExperiments.asyncNetworkMaxRunningRequest.getValue().intValue(),
                AccessExperiments.invertPrefetchOrderEnabled.getValue().booleanValue(),
                AccessExperiments.busyThresholdForRunningOnScreenRequest.getValue().intValue(),
                BandwidthMeter.getInstance(context),
                AccessExperiments.noPrefetchVideoBandwidthThreshold.getValue().intValue(),
                DebugUtil.isDebugBuild(), DebugUtil.isDebugBuild(), DebugUtil.isDebugBuild(),
                adConnectionManagerEnabled);
        HttpServiceHolder.secondary = null;
        HttpServiceHolder.sameThreadEnabled = AccessExperiments.httpServiceSameThreadEnabled.getValue().booleanValue();
        // The StartupTask is wrapped before it goes to the background executor, so it runs
        // asynchronously after this method returns.
        BackgroundExecutors.getExecutor().execute(com.facebook.tools.dextr.runtime.a.d.a(new StartupTask(), 456425379));
    }

    /**
     * A BatchFileStore is created only when A2 or beacon logging is enabled; a null or empty
     * storeName uses the default constructor. A BatchFileCounter is attempted on every call, and
     * IOException or IllegalStateException is reported as non-fatal, which leaves
     * BatchFileCounter.instance unchanged.
     */
    private static void initBatchStorage(Context context, String storeName) {
        if (AnalyticsConfig.getInstance().a2OrBeaconEnabled) {
            if (TextUtils.isEmpty(storeName)) {
                BatchFileStore.instance = new BatchFileStore(context);
            } else {
                BatchFileStore.instance = new BatchFileStore(context, storeName);
            }
        }
        try {
            BatchFileCounter.instance = new BatchFileCounter(context);
        } catch (IOException | IllegalStateException e) {
            ErrorLogger.getInstance().reportException("BatchFileCounter", e, false);
        }
    }
}
