/*
 * Runs the main screen's lifecycle and swipe navigation. Static helpers work only from their
 * arguments, while instance methods share one activity, its launch intent, a tab navigator and two
 * fields of state. Swipe position is the shared coordinate: -1 is the camera panel, 0 the centre
 * tabs and 1 the direct panel, and several methods read visibilities at that position from the
 * swipe state's calculator. onActivityResumed registers badge listeners and a local receiver that
 * onActivityPaused unregisters, and the pause records whether the centre was showing, which
 * saveState, restoreState and resetToMainFeedIfNeeded carry forward. Launch work is split between
 * onLaunchChecks, processLaunchIntent and recoverCapturedMedia, and a handled share in
 * processLaunchIntent later holds back the reset to the main feed.
 */
package com.bririnix.mainactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.bririnix.android.R;
import com.bririnix.appentry.AppEntryLogger;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.inbox.InboxBadgeEvent;
import com.bririnix.launcherbadges.LauncherBadgeManager;
import com.bririnix.login.JustLoggedInEvent;
import com.bririnix.mainactivity.host.MainActivityHolder;
import com.bririnix.mainactivity.host.MainActivityHost;
import com.bririnix.mainactivity.navbadge.NavBadgeManager;
import com.bririnix.mainfeed.feedloader.SessionStateHolder;
import com.bririnix.navigation.MainTab;
import com.bririnix.megaphone.ActivityBadgeEvent;
import com.bririnix.newsfeed.events.BadgeRefreshEvent;
import com.bririnix.newsfeed.events.FeedCountEvent;
import com.bririnix.newsfeed.events.NewsfeedCountEvent;
import com.bririnix.newsfeed.events.NewsfeedSeenEvent;
import com.bririnix.newsfeed.events.NewsfeedUpdateEvent;
import com.bririnix.notifications.inapp.InAppNotificationManager;
import com.bririnix.push.PushManager;
import com.bririnix.osversionblock.OsVersionBlockingActivity;
import com.bririnix.perf.AppStartPerformanceTracer;
import com.bririnix.perf.PerformanceTracerType;
import com.bririnix.playback.FeatureFlags;
import com.bririnix.playback.PlaybackSetting;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.research.ResearchSettings;
import com.bririnix.research.ResearchTraceExporter;
import com.bririnix.research.StoragePermissionRunnable;
import com.bririnix.save.popout.SpringScaler;
import com.bririnix.store.StoreRegistry;
import com.bririnix.url.DeepLinkRouter;
import com.bririnix.url.module.UrlModule;
import com.bririnix.video.live.guest.LiveController;
import com.dalnera.analytics.navigation.NavigationTracker;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.analytics.intf.NamedModule;
import com.dalnera.common.analytics.performance.logger.PerformanceLoggerHolder;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.core.intent.launch.IntentLauncher;
import com.dalnera.common.lifecycle.background.BackgroundDetector;
import com.dalnera.common.nav.tracking.CurrentModuleTracker;
import com.dalnera.common.tracing.Tracer;
import com.dalnera.common.pushreg.PushChannel;
import com.dalnera.common.pushreg.PushChannelRegistry;
import com.dalnera.common.pushreg.RefreshChannelTask;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.util.BroadcastUtil;
import com.dalnera.common.util.network.NetworkCache;
import com.dalnera.common.util.packages.PackageUtil;
import com.dalnera.creation.activity.MediaCaptureCodeGenerator;
import com.dalnera.creation.capture.quickcapture.CameraSession;
import com.dalnera.creation.capture.quickcapture.PendingCaptureTracker;
import com.dalnera.creation.capture.quickcapture.QuickCaptureFragment;
import com.dalnera.creation.capture.quickcapture.recovery.CameraSessionRecoveryInfo;
import com.dalnera.creation.capture.quickcapture.recovery.CaptureRecoveryStore;
import com.dalnera.creation.capture.state.CameraStateHolder;
import com.dalnera.dogfood.lockout.DogfoodLockoutController;
import com.dalnera.dogfood.lockout.LockoutParams;
import com.dalnera.dogfood.lockout.LockoutShowListener;
import com.dalnera.dogfood.lockout.LockoutWindow;
import com.dalnera.dogfood.lockout.SnoozeClickListener;
import com.dalnera.dogfood.lockout.UpdateClickListener;
import com.dalnera.dogfood.selfupdate.SelfUpdateManager;
import com.dalnera.exoplayer.service.ExoPlayerServiceConnector;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.experiments.StringExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.service.persistentcookiestore.PersistentCookieStore;
import com.dalnera.service.quarantine.QuarantineState;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.overlay.BackHandler;
import com.dalnera.ui.swipenavigation.SwipeHintController;
import com.dalnera.ui.swipenavigation.SwipeNavigationContainer;
import com.dalnera.ui.swipenavigation.SwipeNavigationGutterView;
import com.dalnera.ui.swipenavigation.SwipeNavigationListener;
import com.dalnera.ui.swipenavigation.SwipeNavigationState;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.ui.swipenavigation.SwipeVisibilityCurve;
import com.dalnera.ui.swipenavigation.SwipeableFragment;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.toast.ToastConfig;
import com.dalnera.ui.toast.ToastEvent;
import com.dalnera.user.model.StoredLoginInfo;
import com.dalnera.util.device.haptics.HapticFeedback;
import com.dalnera.util.offline.OfflinePrefetcher;
import com.dalnera.util.startup.StartupManager;
import com.dalnera.util.startup.prefetch.PrefetchManager;
import com.dalnera.util.startup.session.SessionRecorder;
import com.dalnera.util.startup.tracking.EntryPoint;
import com.dalnera.util.startup.tracking.StartType;
import com.dalnera.util.startup.tracking.StartupTracker;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Each instance wraps one activity and its launch intent, and the static methods can be called
 * without an instance.
 */
public final class MainActivityLauncher {

    /**
     * The launch intent given at construction, read by showAccountSwitchMessage, onLaunchChecks
     * and onActivityStarted; processLaunchIntent and recoverCapturedMedia take their intent as an
     * argument instead.
     */
    private final Intent intent;

    /**
     * A new receiver is created on each resume and kept here, so that onActivityPaused unregisters
     * that same instance; the field is null until the first onActivityResumed.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * True when the last pause happened with neither side panel visible; it goes through the saved
     * bundle and is read by resetToMainFeedIfNeeded.
     */
    private boolean shouldRestoreToMainFeed = false;

    private final Activity activity;

    /**
     * Tab and swipe callbacks; swipes go through onSwipeProgress with a target position and a
     * source string such as "back" or "story_share_intent".
     */
    final TabHostCallbacks navigator;

    public MainActivityLauncher(Activity activity, Intent intent, TabHostCallbacks navigator) {
        this.activity = activity;
        this.intent = intent;
        this.navigator = navigator;
    }

    /**
     * Call this as the activity is created on a cold start. After marking the tracers, it primes
     * the navigation tracker so the first navigation it logs is a cold-start entry into the login
     * module at depth 0, timed from the elapsed-realtime clock.
     */
    public static void trackColdStart() {
        Tracer.mark("init_to_main_activity_created", "AppStartPerformanceTracer");
        StartupTracker.getInstance().mark("ACTIVITY_CREATED");
        NavigationTracker instance = NavigationTracker.instance;
        BackgroundExecutor.prepare();
        instance.coldStartTime = SystemClock.elapsedRealtime();
        instance.pendingEvent = AnalyticsEvent.create("navigation", new NamedModule("login")).putString("click_point", "cold start").put("nav_depth", 0);
        instance.lastModule = "login";
    }

    /**
     * Only a progress value of exactly -1, the camera position, has any effect; other values
     * return without doing anything. A share swipe closes two performance markers, and an ordinary
     * swipe logs both camera open and capture start for the session type built from the request
     * type string.
     */
    public static void onCameraSwipeProgress(float val, String cameraResultRequestTypeFromPage, boolean swipingToShare) {
        if (val == -1.0f) {
            if (swipingToShare) {
                PerformanceLoggerHolder.logger.markerEnd(17629185, (short) 4);
                PerformanceLoggerHolder.logger.markerEnd(17629191, (short) 4);
            } else {
                CameraAnalytics.logCameraOpened(CameraSession.fromRequestType(cameraResultRequestTypeFromPage));
                CameraAnalytics.logCaptureStarted(CameraSession.fromRequestType(cameraResultRequestTypeFromPage));
            }
        }
    }

    public static void updateSwipeGutter(int swipeGutterPos,
                                         float leftGutterFactor,
                                         float gutterElevationEnd,
                                         LazyView<SwipeNavigationGutterView> swipeGutterLazy,
                                         AnalyticsSession analyticsSession,
                                         UserSession userSession,
                                         View mainContainer) {
        // When the gutter is fully closed and its lazy view was never inflated, the method does
        // nothing, so a closed gutter never forces inflation; once the view exists it is updated
        // on every call, even at factor 0.
        if (leftGutterFactor != 0f || swipeGutterLazy.view != null) {
            // get() inflates the view on first use, so everything below can rely on a non-null
            // gutter.
            SwipeNavigationGutterView swipeNavigationGutter = swipeGutterLazy.get();
            if (leftGutterFactor == 0f) {
                swipeNavigationGutter.setVisibility(View.INVISIBLE);
            } else {
                swipeNavigationGutter.setVisibility(View.VISIBLE);
                int alpha = (int) (com.facebook.l.k.a(
                        leftGutterFactor, 0.0d, 1.0d,
                        204.0d,
                        0.0d));
                swipeNavigationGutter.overlayDrawable.setAlpha(alpha);
                // Unless the gravity equals the tested constant and the view is also mirrored, the
                // strip is the last swipeGutterPos pixels at the right edge: a width of 1080 and a
                // position of 300 give bounds from 780 to 1080. In the mirrored case it is the
                // first swipeGutterPos pixels from the left, here 0 to 300.
                if (swipeNavigationGutter.gravity != 8388613 || !swipeNavigationGutter.mirrored) {
                    swipeNavigationGutter.gutterBounds.left = swipeNavigationGutter.getWidth() - swipeGutterPos;
                    swipeNavigationGutter.gutterBounds.right = swipeNavigationGutter.getWidth();
                } else {
                    swipeNavigationGutter.gutterBounds.left = 0;
                    swipeNavigationGutter.gutterBounds.right = swipeGutterPos;
                }
                // Centres the icon over the strip: bounds of 780 to 1080 give a centre of 930, and
                // an icon 100 pixels wide is translated to 880; halving the int width is integer
                // division, so an odd width rounds down.
                swipeNavigationGutter.iconView.setTranslationX(swipeNavigationGutter.gutterBounds.centerX() - swipeNavigationGutter.iconView.getWidth() / 2);
                // The drawable is optional; the bounds are still kept so the icon position stays
                // right without it.
                if (swipeNavigationGutter.gutterDrawable != null) {
                    swipeNavigationGutter.gutterDrawable.setBounds(swipeNavigationGutter.gutterBounds);
                }
                swipeNavigationGutter.invalidate();
            }
            // The icon scale comes from the same factor, with 1.0 and about 1.3 passed as the end
            // values, and is applied even when the factor is 0.
            float cameraScaleFactor = (float) com.facebook.l.k.a(
                    leftGutterFactor, 0.0d, 1.0d, 1.0d,
                    1.2999999523162842d);
            swipeNavigationGutter.iconView.setScaleX(cameraScaleFactor);
            swipeNavigationGutter.iconView.setScaleY(cameraScaleFactor);
            // Only above API level 21 does the main container get a bounds outline and
            // gutterElevationEnd while any gutter shows, and no outline with zero elevation when
            // closed. Each property is written only when it differs from the current value, so
            // repeated calls during a drag do not reapply it.
            if (Build.VERSION.SDK_INT > 21) {
                ViewOutlineProvider viewOutlineProvider = null;
                float elevation = 0f;
                if (leftGutterFactor != 0f) {
                    viewOutlineProvider = ViewOutlineProvider.BOUNDS;
                    elevation = gutterElevationEnd;
                }
                if (mainContainer.getOutlineProvider() != viewOutlineProvider) {
                    mainContainer.setOutlineProvider(viewOutlineProvider);
                }
                if (mainContainer.getElevation() != elevation) {
                    mainContainer.setElevation(elevation);
                }
            }
            // At a factor of exactly 1, with the direct app installed and the experiment on, a
            // thread opens there and the device vibrates for 30 ms; this repeats on every call
            // that reports 1, not just the first.
            if (leftGutterFactor == 1f && PackageUtil.isDirectAppInstalled(mainContainer.getContext()) && AccessExperiments.directAppDeeplinkGestureEnabled.get().booleanValue()) {
                DirectManager.instance.showThread(
                        mainContainer.getContext(),
                        analyticsSession,
                        userSession, "ig_home_swipe_left");
                HapticFeedback.vibrate(30L);
            }
        }
    }


    public static void trackWarmStart(Activity activity) {
        StartupTracker instance = StartupTracker.getInstance();

        // A warm start is recorded only when the app had been in the background; a resume without
        // backgrounding records nothing and leaves the entry point unchanged.
        if (BackgroundDetector.instance.wasBackgrounded()) {
            instance.trackStart(activity, StartType.WARM, -1L);
            StartupTracker.getInstance().setEntryPoint(EntryPoint.LAUNCHER);
        }
    }

    public static void prefetchExoPlayer(Context context) {
        // The service is touched only when the experiment flag is off and the process is not
        // quarantined.
        if (!AccessExperiments.directFixVideoPrefetchEnabled.peek().booleanValue()) {
            ExoPlayerServiceConnector instance = ExoPlayerServiceConnector.instance;
            if (!QuarantineState.isQuarantined()) {
                // An IllegalArgumentException from the call that takes the service connection is
                // caught and dropped, so the caller never sees it.
                try {
                    com.facebook.tools.dextr.runtime.a.k.a(context.getApplicationContext(), instance.serviceConnection, -2064538624);
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }

    public static void showDogfoodLockoutDialog(Context context, AnalyticsPrefs prefs) {
        // Nothing happens unless the controller reports lockout as enabled.
        if (DogfoodLockoutController.isEnabled()) {
            DogfoodLockoutController dogfooderLockoutAlertDialogController = new DogfoodLockoutController(context, prefs);

            boolean shouldShowDialog;
            // Showing needs a release payload that has not been dismissed, a build older than the
            // threshold and no active snooze; any failing check leaves shouldShowDialog false.
            if (dogfooderLockoutAlertDialogController.releaseInfo.current.payload != null
                    && !dogfooderLockoutAlertDialogController.releaseInfo.dismissed) {
                Context controllerContext = dogfooderLockoutAlertDialogController.context;
                AnalyticsPrefs controllerPrefs = dogfooderLockoutAlertDialogController.prefs;
                LockoutParams params = new LockoutParams();
                params.now = System.currentTimeMillis();
                params.installTime = com.facebook.common.f.b.a(controllerContext).c;
                int buildAgeThreshold = AccessExperiments.dogfoodLockoutBuildAge.get().intValue();
                int snoozeDuration = AccessExperiments.dogfoodLockoutSnoozeDuration.get().intValue();
                // Non-positive experiment values fall back to the controller defaults
                params.buildAgeThreshold = buildAgeThreshold <= 0 ? DogfoodLockoutController.defaultBuildAgeThreshold : buildAgeThreshold;
                params.snoozeDuration = snoozeDuration <= 0 ? DogfoodLockoutController.defaultSnoozeDuration : snoozeDuration;
                // With no snooze ever recorded this reads as 0, which the check below treats as
                // not snoozed.
                params.snoozeTime = controllerPrefs.prefs.getLong("employee_dogfood_lockout_snooze_time", 0L);
                LockoutWindow lockoutWindow = new LockoutWindow(params.now, params.installTime, params.buildAgeThreshold,
                        params.snoozeDuration, params.snoozeTime);
                // Worked example: now 10000, install 2000 and threshold 5000 give an age of 8000,
                // which passes. A snooze time of 7000 with duration 5000 is 3000 back, within the
                // duration, so the user is still snoozed and nothing shows. A snooze time of 3000
                // is 7000 back, so the dialog shows.
                if (lockoutWindow.now - lockoutWindow.installTime > lockoutWindow.buildAgeThreshold) {
                    boolean isSnoozed = lockoutWindow.snoozeTime != 0L
                            && lockoutWindow.snoozeDuration >= lockoutWindow.now - lockoutWindow.snoozeTime;
                    shouldShowDialog = !isSnoozed;
                } else {
                    shouldShowDialog = false;
                }
            } else {
                shouldShowDialog = false;
            }

            if (shouldShowDialog) {
                // When a self-update is already downloaded, the positive button reads as update
                // and the listener gets true; otherwise it reads as download.
                boolean isUpdateApply = SelfUpdateManager.getInstance().hasDownloadedUpdate();
                DialogBuilder builder = new DialogBuilder(dogfooderLockoutAlertDialogController.context);
                // The snooze button is offered only while the stored snooze allowance is above
                // zero; it reads as 3 when never written.
                boolean canSnooze = dogfooderLockoutAlertDialogController.prefs.prefs.getInt("employee_dogfood_lockout_snooze", 3) > 0;
                UpdateClickListener updateClickListener = new UpdateClickListener(dogfooderLockoutAlertDialogController, isUpdateApply);
                SnoozeClickListener snoozeClickListener = new SnoozeClickListener(dogfooderLockoutAlertDialogController);
                builder.setMessage(builder.context.getText(R.string.lockout_dialog_message));
                int buttonText = isUpdateApply ? R.string.lockout_dialog_update_button : R.string.lockout_dialog_download_button;
                builder.setPositiveButton(builder.context.getString(buttonText), updateClickListener);
                // Back presses and outside touches cannot cancel the dialog, and the builder's
                // autoDismiss flag is cleared as well.
                builder.dialog.setCancelable(false);
                builder.dialog.setCanceledOnTouchOutside(false);
                builder.autoDismiss = false;
                if (canSnooze) {
                    builder.setNegativeButton(builder.context.getString(R.string.lockout_dialog_snooze_button), snoozeClickListener);
                }
                Dialog alertDialog = builder.create();
                // The show listener is given the controller and attached before show() is called.
                alertDialog.setOnShowListener(new LockoutShowListener(dogfooderLockoutAlertDialogController));
                alertDialog.show();
            }
        }
    }

    public void configurePrefetch(Context context, UserSession userSession) {

        // The feed media prefetch pref is true if either experiment is on. Both prefs are
        // rewritten on every call, so they follow the current experiment values.
        boolean mainFeedPrefetchEnabled = AccessExperiments.backgroundMainFeedFetchEnabled.get().booleanValue() || AccessExperiments.pprMainFeedEnhancementsEnabled.get().booleanValue();
        AnalyticsPrefs.getInstance().prefs.edit().putBoolean("main_feed_media_prefetch_enabled", mainFeedPrefetchEnabled).apply();
        AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance();
        boolean exploreFetchEnabled = AccessExperiments.backgroundExploreFetchEnabled.get().booleanValue();
        analyticsPrefs.prefs.edit().putBoolean("explore_prefetch_enabled", exploreFetchEnabled).apply();

        // The prefetcher is added as a background listener and stored among the session's
        // components under its own class, so code holding the session can look it up by that key.
        OfflinePrefetcher prefetcher = new OfflinePrefetcher(context, userSession, AccessExperiments.dynamicLatencyPrefetchEnabled.get().booleanValue(), AccessExperiments.sigmaBeforeDynamicLatency.get().intValue(), AccessExperiments.sigmaAfterDynamicLatency.get().intValue());
        BackgroundDetector.instance.addListener(prefetcher);
        userSession.components.put(OfflinePrefetcher.class, prefetcher);

        if (AccessExperiments.foregroundLocationCollectionEnabled.get().booleanValue()) {
            // Location work is handed to an idle handler on the current thread's message queue
            // instead of running during this call.
            Looper.myQueue().addIdleHandler(new LocationIdleHandler(this, userSession));
        }
    }

    public void onActivityResumed(Context context,
                                  UserSession userSession,
                                  SpringScaler scaler,
                                  View profileTab,
                                  View.OnLongClickListener profileTabLongClickListener,
                                  boolean isSwipingToShare,
                                  String liveToken,
                                  QuickCaptureFragment quickCaptureHost,
                                  SwipeNavigationContainer swipeNavigationContainer,
                                  SwipeHintController swipeNavigationHost,
                                  NavBadgeManager navBadgeManager,
                                  View profileButton){
        // The spring call runs only when a spring exists; onActivityPaused makes the paired call
        // on the same spring.
        if (scaler.spring != null) {
            scaler.spring.a(scaler);
        }

        // A share intent disables the tabs first. If the container already sits at -1 and the
        // capture fragment has a session, that session takes the share directly; otherwise the
        // navigator swipes to -1 with source "story_share_intent".
        if (isSwipingToShare) {
            this.navigator.setTabsEnabled(false);
            if (swipeNavigationContainer.getPosition() == -1f
                    && quickCaptureHost != null
                    && quickCaptureHost.session != null) {
                quickCaptureHost.session.handleShareIntent();
            } else {
                this.navigator.onSwipeProgress(-1f, false, "story_share_intent", null, null);
            }
        }

       // The hint is scheduled on every resume; onActivityPaused removes its runnable from the
       // same handler.
       swipeNavigationHost.scheduleHint();
        // For a logged-in user, a refresh task for the "newstab" push channel and this user id is
        // handed to the registry's own executor.
        if (UserSessionManager.instance.isLoggedIn()) {
            PushManager pushManager = PushManager.getInstance();
            String userId = userSession.userId;
            PushChannelRegistry queue = pushManager.channelRegistry;
            PushChannel fetch = queue.getChannel("newstab");
            queue.executor.execute(com.facebook.tools.dextr.runtime.a.d.a(new RefreshChannelTask(queue, fetch, userId),
                    -2084986534));
        }
        // Feed items are enabled only when neither group is "control": a test group "test_a" with
        // holdout "control" gives false, and two non-control values give true. A null experiment
        // value counts as non-control, because equals is called on the literal.
        boolean testGroupIsControl = "control".equals(StringExperiments.feedItemTestGroup.get());
        boolean holdoutGroupIsControl = "control".equals(StringExperiments.feedItemHoldoutGroup.get());
        FeedItem.enabled = !testGroupIsControl && !holdoutGroupIsControl;
        NetworkCache.cacheType = AccessExperiments.networkUtilCacheType.get().intValue();
        // The stored user counter for this user is reset to 0 on each resume.
        AnalyticsPrefs.setUserCounter(userSession.userId, 0);

        BackgroundExecutor.execute(LauncherBadgeManager.getInstance(userSession).updateRunnable);

        // The filter holds the two local actions that the self-profile receiver handles.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MainActivity.BROADCAST_BACK_PUSHED");
        intentFilter.addAction("SelfFragment.BROADCAST_SELF_PROFILE_SHOWN");

        EventBus eventBus = EventBus.instance;
        // These four registrations match the four unregister calls in onActivityPaused one for
        // one; a listener added here needs its removal there, or the next resume registers it
        // again.
        eventBus.register(NewsfeedCountEvent.class, navBadgeManager.newsfeedListener);
        eventBus.register(FeedCountEvent.class, navBadgeManager.feedCountListener);
        eventBus.register(ActivityBadgeEvent.class, navBadgeManager.activityCountListener);
        eventBus.register(BadgeRefreshEvent.class, navBadgeManager.badgeRefreshListener);

        // A fresh receiver replaces the field on every resume, so the old one must already have
        // been unregistered by the previous pause.
        broadcastReceiver = new SelfProfileReceiver(this, profileButton, navBadgeManager);

        BroadcastUtil.registerLocalReceiver(broadcastReceiver, intentFilter);
        // Tells local receivers that the app has come to the foreground.
        Intent foregroundIntent = new Intent("com.bririnix.android.activity.BROADCAST_APP_FOREGROUND");
        LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(foregroundIntent);
        // An invite token goes to the live controller, and then the navigator is asked to select a
        // null tab.
        if (liveToken != null) {
            LiveController.instance.handleInvite(userSession, liveToken);
            this.navigator.selectTab((String) null);
        }

        // With the experiment on, cookies sync only once startup reports both login and feed
        // ready; with it off, they sync on every resume.
        if (AccessExperiments.startupManagerMoveQeSync.get().booleanValue()) {
            StartupManager startupManager = StartupManager.getInstance(context, userSession);

            if (startupManager.loginReady && startupManager.feedReady) {
                CookieSyncer.instance.sync(PersistentCookieStore.forUser(userSession.userId));
            }
        } else {
            CookieSyncer.instance.sync(PersistentCookieStore.forUser(userSession.userId));
        }

        // The long-press listener is attached only when the policy allows it; nothing here removes
        // it when the policy is off.
        if (AccountSwitchPolicy.isLongPressEnabled()) {
            profileTab.setOnLongClickListener(profileTabLongClickListener);
        }

        if (userSession != null) {
            StoreRegistry.forSession(userSession).refresh();
        }

        // Resume ends by resetting navigation, unpausing in-app notifications and marking the
        // resume in both startup tracers.
        this.navigator.resetNavigation();

        InAppNotificationManager.getInstance().paused = false;

        Tracer.mark("init_to_activity_resume_ms", "AppStartPerformanceTracer");

        StartupTracker instance = StartupTracker.getInstance();
        instance.mark("ACTIVITY_RESUMED");
    }

    public static void processLaunchIntent(Intent intent,
                                           AnalyticsSession analyticsSession,
                                           Activity activity,
                                           LaunchIntentHandler launchIntentHandler,
                                           SwipeNavigationHost swipeNavigationHandler,
                                           MediaCaptureCodeGenerator mediaCaptureActivityCodeGenerator,
                                           UserSession userSession,
                                           String appEntryTypeRecorderName){
        boolean shareHandled = false;
        // The entry is logged before either handler runs, so it is recorded even when the intent
        // matches neither.
        AppEntryLogger.logEntry(analyticsSession, activity, intent);
        // The share handler runs only when the deep-link handler returns false, so a handled deep
        // link leaves shareHandled false; the result is true only for a share intent that was
        // handled.
        shareHandled =
                    !launchIntentHandler.handleDeepLink(intent, userSession, appEntryTypeRecorderName, swipeNavigationHandler, mediaCaptureActivityCodeGenerator)
           ? launchIntentHandler.handleShareIntent(UserSessionManager.instance.isLoggedIn(), intent, mediaCaptureActivityCodeGenerator) :
            false;
        AppBackgroundTracker forSession = AppBackgroundTracker.forSession(userSession);
        // OR-ing makes the flag sticky: a handled share sets it, and later false results do not
        // clear it. Only resetToMainFeedIfNeeded clears it, and that method skips the reset while
        // the flag is set.
        forSession.isTracking = shareHandled | forSession.isTracking;
    }

    public void recoverCapturedMedia(Intent intent, UserSession userSession) {
        // Recovery is tried only for an intent with no data, and only for a user who has captured
        // media at some point.
        if (intent.getData() == null
                && AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("has_ever_captured_media_for_recovery", false)) {
            CameraSessionRecoveryInfo cameraSessionRecoveryInfo =
                    CaptureRecoveryStore.load(userSession);
            if (cameraSessionRecoveryInfo != null) {
                // Info is recoverable when the file path and session id are both non-empty and the
                // capture time is no more than 86400000 ms (24 hours) before now.
                boolean isRecoverable =
                        !TextUtils.isEmpty(cameraSessionRecoveryInfo.filePath)
                                && !TextUtils.isEmpty(cameraSessionRecoveryInfo.captureSessionId)
                                && cameraSessionRecoveryInfo.capturedAt >= System.currentTimeMillis() - 86400000L;

                // At most three recovery runs. The count is raised and saved before navigating, so
                // a run that breaks off during recovery still counts. With attempts at 2, the
                // count becomes 3 and the camera opens with "story_captured_media_recovery"; on
                // the next launch 3 is not below 3, and the info is cleared.
                if (isRecoverable && cameraSessionRecoveryInfo.attempts < 3) {
                    cameraSessionRecoveryInfo.attempts++;
                    CaptureRecoveryStore.save(userSession, cameraSessionRecoveryInfo);
                    this.navigator.onSwipeProgress(-1f, false, "story_captured_media_recovery", null, null);
                    // Returning here skips the lost-media report below.
                    return;
                }
                // Info that is expired, incomplete or out of attempts is cleared by storing an
                // empty string.
                AnalyticsPrefs.getInstance(userSession).setCaptureRecoveryInfo("");
            }
            // A stored pending capture mode is reported as a story_media_lost event with the
            // stored mode, media type and reply flag, and then PendingCaptureTracker.clear is
            // called.
            if (AnalyticsPrefs.getInstance().prefs.getString("pending_capture_intent_capture_mode", null) != null) {
                AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance();
                String captureMode = analyticsPrefs.prefs.getString("pending_capture_intent_capture_mode", null);
                String mediaType = analyticsPrefs.prefs.getString("pending_capture_intent_media_type", null);
                boolean isReply = analyticsPrefs.prefs.getBoolean("pending_capture_intent_is_reply", false);
                AnalyticsEvent mediaLostEvent = AnalyticsEvent.create("story_media_lost", PendingCaptureTracker.module)
                        .putString("capture_mode", captureMode).putString("media_type", mediaType)
                        .put("is_reply", isReply);
                AnalyticsLogger.getInstance().log(mediaLostEvent);
                PendingCaptureTracker.clear();
            }
        }
    }

    public void restoreState(Bundle savedInstanceState, CameraStateHolder cameraSessionReporter) {
        // savedInstanceState must be non-null here; a missing key reads as false.
        this.shouldRestoreToMainFeed = savedInstanceState.getBoolean("MainActivity.should_restore_to_main_feed");
        cameraSessionReporter.restore(savedInstanceState);
    }

    public void showAccountSwitchMessage(Bundle savedInstanceState, boolean isComingFromCustomCameraDeeplink, Resources resources, UserSession userSession) {
        boolean isAutoLogin = DeepLinkRouter.hasAutoLoginExtras(this.intent);
        // The toast shows only on a fresh create, since a non-null saved state means a recreation,
        // and never after a custom camera deeplink. Auto-login extras choose "logged in as" over
        // "switched to", even when the switch extra is also present.
        if ((this.intent.hasExtra("SwitchAccountHelper.ACCOUNT_SWITCH_EVENT") || isAutoLogin) && savedInstanceState == null && !isComingFromCustomCameraDeeplink) {
            ToastConfig toastConfig = new ToastConfig();
            int messageRes = R.string.switched_to;
            if (isAutoLogin) {
                messageRes = R.string.logged_in_as;
            }
            toastConfig.message = resources.getString(messageRes, userSession.user.username);
            EventBus.instance.post(new ToastEvent(toastConfig));
        }
    }

    public void saveState(Bundle outState, boolean handledOneTapUpsellDialog, CameraStateHolder cameraSessionReporter, float position) {
        // Two of these keys are read back in this class: the restore flag by restoreState and the
        // one-tap flag by showOneTapUpsell.
        cameraSessionReporter.save(outState);
        outState.putBoolean("handled_one_tap_dialog_request", handledOneTapUpsellDialog);
        outState.putFloat("MainActivity.BUNDLE_KEY_CURRENT_NAVIGATION_POSITION", position);
        outState.putBoolean("MainActivity.should_restore_to_main_feed", this.shouldRestoreToMainFeed);
    }

    public static void updateFragmentVisibility(FragmentManager fragmentManager, float position, float oldPosition, float cameraSpeed, float directSpeed,
                                                QuickCaptureFragment quickCaptureFragment, BaseListFragment directFragment,
                                                String typeSwipeFinished, SwipeNavigationState swipeNavigationState) {
        Fragment currentTabFragment = fragmentManager.findFragmentById(R.id.layout_container_main);

        // Navigation is logged only when the position actually changes, and only at the three rest
        // positions. A side panel counts one level deeper than the back stack; the centre tab logs
        // at the back stack count itself.
        if (position != oldPosition) {
            if (position == -1.0f && quickCaptureFragment != null) {
                NavigationTracker.instance.logNavigation(quickCaptureFragment.session, fragmentManager.getBackStackEntryCount() + 1, typeSwipeFinished, null);

            } else if (position == 1.0f && directFragment != null) {
                NavigationTracker.instance.logNavigation(directFragment, fragmentManager.getBackStackEntryCount() + 1, typeSwipeFinished, null);

            } else if (position == 0.0f) {
                // The centre fragment is cast to AnalyticsSession without a check, so whatever
                // sits in the main container here must implement it.
                NavigationTracker.instance.logNavigation((AnalyticsSession) currentTabFragment, fragmentManager.getBackStackEntryCount(), typeSwipeFinished, null);
            }
        }

        // The shared state is rewritten and listeners notified only on first use or when either
        // speed has changed; a change of position alone does not notify. The position stored is
        // oldPosition, not position.
        if (!swipeNavigationState.initialized || swipeNavigationState.cameraSpeed != cameraSpeed || swipeNavigationState.directSpeed != directSpeed) {
            swipeNavigationState.initialized = true;
            swipeNavigationState.cameraSpeed = cameraSpeed;
            swipeNavigationState.position = oldPosition;
            swipeNavigationState.directSpeed = directSpeed;
            swipeNavigationState.swipeSource = typeSwipeFinished;
            // References whose listener has been collected are removed during the walk, and each
            // live listener gets the updated state.
            for (WeakReference<SwipeNavigationListener> weakReference : swipeNavigationState.listeners) {
                SwipeNavigationListener swipeNavigationListener = weakReference.get();
                if (swipeNavigationListener == null) {
                    swipeNavigationState.listeners.remove(weakReference);
                } else {
                    swipeNavigationListener.onSwipeStateChanged(swipeNavigationState);
                }
            }
        }
    }

    public static void onSwipeNavigationChanged(FragmentManager supportFragmentManager,
                                                QuickCaptureFragment quickCaptureFragment,
                                                BaseListFragment directFragment,
                                                SwipeNavigationState swipeNavigationState){
        // Each fragment's visible hint is true only when its visibility at the stored position is
        // exactly 1.0, so a fragment only partly on screen during a swipe is marked not visible.
        Fragment currentFragment = supportFragmentManager.findFragmentById(R.id.layout_container_main);
        SwipeVisibilityCurve swipeProgressCalculator = swipeNavigationState.calculator;
        float position = swipeNavigationState.position;
        if (directFragment != null) {
            directFragment.setUserVisibleHint(swipeProgressCalculator.getRightVisibility(position) == 1.0f);
        }

        if (quickCaptureFragment != null) {
            quickCaptureFragment.setUserVisibleHint(swipeProgressCalculator.getLeftVisibility(position) == 1.0f);
        }

        if (currentFragment != null) {
            currentFragment.setUserVisibleHint(swipeProgressCalculator.getCenterVisibility(position) == 1.0f);
        }
    }

    public void onLaunchChecks(FragmentManager fragmentManager, UserSession userSession) {
        // With a research cold-start time stored, a no-title dialog fragment is shown, and a
        // runnable holding it is passed along with a new Handler and the stored cold_start_time
        // value.
        if (ResearchSettings.getInstance().hasColdStartTime()) {
            DialogFragment delayDialogFragment = new DialogFragment();

            // Style setup: no-title style with the app theme
            delayDialogFragment.setStyle(1, R.style.Theme_Instagram);
            delayDialogFragment.show(fragmentManager, "delayDialogFragment");
            com.facebook.tools.dextr.runtime.a.e.b(new Handler(),
                    new DelayDialogFragmentRunnable(this, delayDialogFragment),
                    ResearchSettings.getInstance().prefs.getLong("cold_start_time", 0L), -1118122507);

        }
        boolean isLauncherIntent = false;
        ResearchTraceExporter researchTraceExporter = new ResearchTraceExporter(activity);
        // With the experiment on, a storage-permission runnable for the trace exporter is passed
        // along with a new Handler and 10000.
        if (AccessExperiments.findLoadedClassesAllowDownload.get().booleanValue()) {
            com.facebook.tools.dextr.runtime.a.e.b(new Handler(), new StoragePermissionRunnable(researchTraceExporter), 10000L, -1043506854);
        }

        // An intent counts as a launcher launch only if it has both the LAUNCHER category and the
        // MAIN action.
        if (intent.hasCategory("android.intent.category.LAUNCHER")
                && "android.intent.action.MAIN".equals(intent.getAction())) {
            isLauncherIntent = true;
        }

        if (isLauncherIntent) {
            // A launcher launch into a task where this activity is not the root logs a soft error,
            // whose name and text record whether a share extra is present. The activity then
            // finishes and the method returns, so no later check or prefetch runs.
            if (!activity.isTaskRoot()) {
                com.facebook.c.a.a.a(activity.getClass().getSimpleName(), "MainTabActivity is not the root. Finishing activity instead of launching.");
                boolean isShareIntent = intent.hasExtra("ShareHandlerActivity.EXTRA_SHARE_INTENT");
                String name = "MainTaskActivityIsNotRoot_isShareIntent:" + isShareIntent;
                String details = "Finishing main task activity since it is not the root. isShareIntent:" + isShareIntent;
                ErrorLogger.getInstance().softReport(name, details, false, 1000);
                activity.finish();
                return;
            } else if (BackgroundDetector.instance.wasBackgrounded()) {
                AppStartPerformanceTracer.getInstance().start(PerformanceTracerType.WarmStart);
            }
            StartupTracker.getInstance().setEntryPoint(EntryPoint.LAUNCHER);
        }

        // A logged-in launch always initializes the session's stores. Prefetching also needs a
        // launcher launch and a current module that is unset or the main feed path, and the feed
        // and reel fetches each have their own experiment.
        if (UserSessionManager.instance.isLoggedIn()) {
            Context applicationContext = activity.getApplicationContext();
            StoreRegistry.forSession(userSession).initialize(applicationContext);
            String moduleName = CurrentModuleTracker.currentModule;

            boolean isModuleFeed = moduleName == null || moduleName.equals(UrlModule.MAIN_FEED.path);
            if (isLauncherIntent && isModuleFeed) {

                if (AccessExperiments.startupPrefetchMainFeed.get().booleanValue()) {
                    PrefetchManager.getInstance(userSession).startFeedFetch(activity, userSession);
                }

                if (AccessExperiments.startupPrefetchReelTray.get().booleanValue()) {
                    PrefetchManager.getInstance(userSession).startReelFetch(userSession);
                }
            }
        }
    }

    public static void onNavigationTabChanged(MainTab event) {
        // Only the profile tab triggers anything; other tabs are ignored.
        if (event.equals(MainTab.PROFILE)) {
            ProfileNavigation.instance.onTabSelected();
        }
    }

    public void onActivityStarted(MainActivityHost mainActivity, AnalyticsSession analyticsSession) {
        // The host is published through a weak reference, so the holder does not keep the activity
        // alive.
        MainActivityHolder.activityRef = new WeakReference<>(mainActivity);

        Tracer.mark("init_to_main_activity_started", "AppStartPerformanceTracer");
        StartupTracker tracker = StartupTracker.getInstance();

        // When no startup is pending, the started flag is not set; the mark below is recorded
        // either way.
        if (tracker.pendingStartup != null) {
            tracker.pendingStartup.activityStarted = true;
        }
        tracker.mark("ACTIVITY_STARTED");
        StartupTracker.getInstance().attachActivity(this.activity);
        AppEntryLogger.logEntry(analyticsSession, this.activity, this.intent);

        Activity currentActivity = this.activity;
        // With the experiment on, the blocking activity starts and this one finishes, but the
        // method does not return, so theming and the tracker reset below still run.
        if (AccessExperiments.osVersionBlockEnabled.get().booleanValue()) {
            currentActivity.startActivity(new Intent(currentActivity, OsVersionBlockingActivity.class));
            currentActivity.finish();
        }

        ThemeUtils.applyTheme(this.activity);

        // The tracker's module and click-point stacks and its pending module are cleared on every
        // start.
        NavigationTracker instance = NavigationTracker.instance;
        instance.moduleStack.clear();
        instance.clickPointStack.clear();
        instance.pendingModule = null;
    }

    public void onActivityPaused(SpringScaler scaler, Activity activity, NavBadgeManager navBadgeManager, SwipeHintController gutterHandler, SwipeNavigationContainer swipeNavigationContainer,
                                        SwipeNavigationState swipeNavigationState) {

        // Undoes what resume set up: the paired spring call, then the hint runnable and every
        // pending badge message and badge are dropped, then the four badge listeners are
        // unregistered.
        scaler.spring.b(scaler);
        gutterHandler.handler.removeCallbacks(gutterHandler.hintRunnable);
        navBadgeManager.handler.removeCallbacksAndMessages(null);
        navBadgeManager.pendingBadges.clear();

        EventBus instance = EventBus.instance;
        instance.unregister(NewsfeedCountEvent.class, navBadgeManager.newsfeedListener);
        instance.unregister(FeedCountEvent.class, navBadgeManager.feedCountListener);
        instance.unregister(ActivityBadgeEvent.class, navBadgeManager.activityCountListener);
        instance.unregister(BadgeRefreshEvent.class, navBadgeManager.badgeRefreshListener);

        // Unregisters the receiver instance that onActivityResumed stored in the field.
        LocalBroadcastManager.getInstance(AppContextHolder.context).unregisterReceiver(broadcastReceiver);
        // Stores true only when both the right and left visibilities are 0 at the container's
        // position, that is when neither panel shows; a pause on a panel or during a swipe stores
        // false.
        this.shouldRestoreToMainFeed = isGutterHidden(swipeNavigationState, swipeNavigationContainer) && isGutterFullyOpen(swipeNavigationState, swipeNavigationContainer);
        InAppNotificationManager.getInstance().pause(activity);
    }

    public static void trackSessionVisit(UserSession userSession) {
        SessionRecorder instance = SessionRecorder.getInstance(userSession);
        // The visit count defaults to 0, so the first visit stores 1, and a stored 4 becomes 5.
        int sessionRecorderTotalVisits = instance.prefs.prefs.getInt("session_recorder_total_visit", 0);
        instance.prefs.setTotalVisitCount(sessionRecorderTotalVisits + 1);
        // Logs the user's data and autoplay settings with no session module; "unlimited" reads as
        // true when the preload pref was never written.
        AnalyticsEvent isHighQualityMediaAutoplay = AnalyticsEvent.create("ig_cellular_data_opt", (AnalyticsSession) null).put("unlimited", AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("feed_video_preload_always", true)).put("data_saver_mode", FeatureFlags.isDataSaverEnabled(userSession)).put("advanced_toggles_disabled", FeatureFlags.areAdvancedTogglesDisabled()).put("high_quality_network_setting", FeatureFlags.getSetting(userSession, PlaybackSetting.HighQualityMedia)).put("feed_autoplay_setting", FeatureFlags.getSetting(userSession, PlaybackSetting.FeedVideoAutoplay)).put("story_autoplay_setting", FeatureFlags.getSetting(userSession, PlaybackSetting.StoriesVideoAutoplay));
         AnalyticsLogger.getInstance().log(isHighQualityMediaAutoplay);
    }

    public static void onLoginComplete(UserSession userSession, Context context) {
        // Refreshes the experiment that prefetchExoPlayer checks, posts the login event as
        // deferred, and puts the player work on an idle handler.
        AccessExperiments.directFixVideoPrefetchEnabled.refresh();
        EventBus.instance.postDeferred(new JustLoggedInEvent(userSession));
        Looper.myQueue().addIdleHandler(new ExoPlayerIdleHandler(context));
    }

    public boolean showOneTapUpsell(Intent intent, Bundle savedInstanceState, UserSession userSession) {
        // Returns true whenever the intent asks for the upsell and this recreation has not handled
        // it yet, even if the checks below keep the dialog from showing; otherwise returns false.
        boolean handled = true;
        boolean handledOneTapUpsell = savedInstanceState != null && savedInstanceState.getBoolean("handled_one_tap_dialog_request");

        if (intent.getBooleanExtra("onetap_upsell_after_login_enabled", false) && !handledOneTapUpsell){
            OneTapLoginStore oneTapStore = OneTapLoginStore.getInstance();
            // Accounts in the one-tap store are keyed by the user id.
            String username = userSession.userId;
            oneTapStore.load();

                int upsellDialogSpamTracker;
                if (oneTapStore.accounts.containsKey(username)) {
                    upsellDialogSpamTracker = oneTapStore.accounts.get(username).upsellShownCount;
                } else {
                    upsellDialogSpamTracker = 0;
                }

                // The dialog shows only when this user has no stored login, the store holds no
                // stored login at all, and this user has seen the dialog fewer times than the cap.
                if (!oneTapStore.hasStoredLogin(username) && oneTapStore.getStoredCount() == 0 && upsellDialogSpamTracker < AccessExperiments.upsellCap.get().intValue()){
                    // The count is raised and persisted before showing, so a dialog counts even if
                    // never answered: with a cap of 2 and a count of 1 it shows and the count
                    // becomes 2, and the next request is refused.
                    StoredLoginInfo userAccount = oneTapStore.getOrCreateAccount(username);
                    userAccount.upsellShownCount = upsellDialogSpamTracker + 1;
                    oneTapStore.accounts.put(username, userAccount);
                    oneTapStore.persist();
                    DialogBuilder titleBuilder = new DialogBuilder(this.activity).setTitle(R.string.remember_login_info);
                    DialogBuilder messageBuilder = titleBuilder.setMessage(titleBuilder.context.getText(R.string.remember_login_info_body));
                    ClearSessionDialogListener confirmListener = new ClearSessionDialogListener(this, oneTapStore, username);
                    DialogBuilder confirmBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.remember_info_confirm_button), confirmListener);
                    SessionSettingsDialogListener notNowListener = new SessionSettingsDialogListener(this, oneTapStore, username);
                    confirmBuilder.setNegativeButton(confirmBuilder.context.getString(R.string.not_now), notNowListener).create().show();
                }
            } else {
            handled = false;
        }

        return handled;
    }

    public boolean handleBackPressed(BackHandler backHandler, QuickCaptureFragment quickCaptureFragment, SwipeNavigationContainer swipeNavigationContainer) {
        boolean launchedFromShortcut;
        boolean handledBack = true;
        boolean handledBySwipeNavigation = true;
        // Back goes first to the overlay handler, then to the capture fragment, then to swipe
        // navigation; the first one that consumes it ends the chain with true.
        if (!(backHandler != null && backHandler.handleBack())) {
            if (quickCaptureFragment == null || !quickCaptureFragment.onBackPressed()) {
                CameraSession cameraSession = quickCaptureFragment != null ? quickCaptureFragment.session : null;
                String entryPoint = cameraSession != null ? cameraSession.entryPoint : null;
                launchedFromShortcut = entryPoint != null && ("launcher_shortcut_avatar".equals(entryPoint) || "launcher_shortcut_glyph".equals(entryPoint));
                // Back is left unhandled, returning false, when the camera was opened from a
                // launcher shortcut or the container is already at the centre. Otherwise it swipes
                // to 0 with source "back" and returns true.
                if (launchedFromShortcut || swipeNavigationContainer.getPosition() == 0.0f) {
                    handledBack = false;
                } else {
                    this.navigator.onSwipeProgress(0.0f, true, "back", null,null);
                }
                handledBySwipeNavigation = handledBack;
            }

        }

        return handledBySwipeNavigation;
    }

    /**
     * At the main page a swipe needs the feed tab active and the drawer open. In the disable-swipe
     * test groups, it also needs the bar scrolled away by under 2 px (currentOffset). At camera or
     * direct the fragment decides.
     * Mid-swipe, or with that fragment missing, swipes are allowed.
     */
    public boolean shouldInterceptSwipe(SwipeNavigationState swipeNavigationState, UserSession userSession, QuickCaptureFragment quickCaptureFragment, BaseListFragment directFragment) {
        boolean allowSwipe = true;
        float position = swipeNavigationState.position;
        if (position == 0.0f) {
            if (this.navigator.isTabActive(MainTab.FEED) && this.navigator.isDrawerOpen()) {
                SessionStateHolder sessionStateHolder = SessionStateHolder.getInstance(userSession);
                // Worked example: in "test_with_disable_swipe", an offset of 1.5 allows the swipe,
                // while an offset of 3 or a missing state object blocks it; in "control" the
                // offset is never read.
                boolean inDisableSwipeTest = !sessionStateHolder.testGroup.equals("control")
                        && (sessionStateHolder.testGroup.equals("test_with_no_direct_badge_and_disable_swipe")
                        || sessionStateHolder.testGroup.equals("test_with_disable_swipe"));
                if (inDisableSwipeTest
                        ? sessionStateHolder.stateRef != null && sessionStateHolder.stateRef.get() != null && sessionStateHolder.stateRef.get().currentOffset < 2.0f
                        : true) {
                    return allowSwipe;
                }
            }
            // Reached at the centre whenever the tab, drawer or offset check fails.
            allowSwipe = false;
        } else if (position == -1.0f && quickCaptureFragment != null) {
            allowSwipe = quickCaptureFragment.canSwipe();
        } else if (position == 1.0f && directFragment != null) {
            // The direct fragment is cast to SwipeableFragment without a check.
            allowSwipe = ((SwipeableFragment) directFragment).canSwipe();
        }
        return allowSwipe;
    }

    public static String getCurrentModuleName(FragmentManager fragmentManager,
                                              QuickCaptureFragment quickCaptureFragment,
                                              BaseListFragment directFragment,
                                              SwipeNavigationState swipeNavigationState) {
        boolean userIsInCameraOrDirect = AccessExperiments.swipeNavigationLoggingFixEnabled.get().booleanValue();
        // With the experiment off, the name is always "main_tab", whatever is on screen.
        if (!userIsInCameraOrDirect) {
            return "main_tab";
        }

        SwipeVisibilityCurve swipeProgressCalculator = swipeNavigationState.calculator;
        float position = swipeNavigationState.position;

        // The right panel is checked first, then the left, then the centre. A panel counts only at
        // full visibility, so positions during a swipe fall through to "main_tab", as does a
        // centre fragment that does not implement AnalyticsSession.
        if (directFragment != null && swipeProgressCalculator.getRightVisibility(position) == 1.0f) {
            return directFragment.getModuleName();
        } else if (quickCaptureFragment != null && swipeProgressCalculator.getLeftVisibility(position) == 1.0f) {
            return quickCaptureFragment.getModuleName();
        } else if (swipeProgressCalculator.getCenterVisibility(position) == 1.0f) {
            Fragment currentFragment = null;

            if (fragmentManager != null) {
                currentFragment = fragmentManager.findFragmentById(R.id.layout_container_main);
            }
            if (currentFragment instanceof AnalyticsSession) {
                return ((AnalyticsSession) currentFragment).getModuleName();
            }
        }
        return "main_tab";
    }

    public void resetToMainFeedIfNeeded(UserSession userSession) {
        AppBackgroundTracker session = AppBackgroundTracker.forSession(userSession);
        boolean nextShouldResetToMainFeed = this.shouldRestoreToMainFeed;
        // The stored background time is read and then reset to 0, so each stored value is used at
        // most once.
        long restorationBackgroundTimeMs = AnalyticsPrefs.getInstance(session.session).prefs.getLong("reset_to_main_feed_background_time", 0L);
        AnalyticsPrefs.getInstance(session.session).setResetToMainFeedBackgroundTime(0L);

        if (AccessExperiments.resetToFeedFromBackgroundEnabled.get().booleanValue()) {
            // A reset needs the experiment, a stored background time, a live activity, a pause
            // recorded at the centre and no share handled since then.
            if (restorationBackgroundTimeMs != 0
                    && session.activityRef != null
                    && session.activityRef.get() != null
                    && nextShouldResetToMainFeed
                    && !session.isTracking) {
                // Worked example: a foreground time of 2,000,000 and a stored time of 100,000 give
                // 1,900,000 ms in the background, and a setting of 30 minutes gives a threshold of
                // 1,800,000, which is exceeded. The reset also needs fewer than 500 ms between
                // foregrounding and this call.
                long backgroundTimeMs = Math.abs(session.foregroundTime - restorationBackgroundTimeMs);
                long currentMillis = Math.abs(new Date().getTime() - session.foregroundTime);
                if (backgroundTimeMs > AccessExperiments.backgroundTimeInMin.get().intValue() * 1000 * 60) {
                    if (currentMillis < 500L) {
                        // Relaunches the same activity class as a new, cleared task without
                        // animation, and then finishes the current instance.
                        Intent intent = new Intent(session.activityRef.get(), session.activityRef.get().getClass());
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_NO_ANIMATION
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        IntentLauncher.instance.launch(intent, session.activityRef.get());
                        session.activityRef.get().finish();
                    }
                }
            }
        }
        // The share flag is cleared on every call, whether or not a reset happened.
        session.isTracking = false;
    }

    /**
     * True when the right-hand visibility at the container's position is 0.
     */
    static boolean isGutterHidden(SwipeNavigationState swipeNavigationState, SwipeNavigationContainer container) {
        return swipeNavigationState.calculator.getRightVisibility(container.getPosition()) == 0f;
    }

    /**
     * True when the left-hand visibility is 0; together with isGutterHidden it picks out the
     * centre, where neither panel shows.
     */
    static boolean isGutterFullyOpen(SwipeNavigationState swipeNavigationState, SwipeNavigationContainer container) {
        return swipeNavigationState.calculator.getLeftVisibility(container.getPosition()) == 0f;
    }
}
