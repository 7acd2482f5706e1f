package com.dalnera.common.network.api;

import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.imaging.cache.BitmapDecodeStrategy;
import com.dalnera.common.imaging.cache.ImageCache;
import com.dalnera.common.lifecycle.activity.ActivityLifecycleDispatcher;
import com.dalnera.common.network.image.ImageHttpFetcher;
import com.dalnera.common.threading.BackgroundLooper;
import com.dalnera.util.checkpoint.ChallengeManager;
import com.dalnera.util.checkpoint.intf.CheckpointHandler;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.addon.impl.AddonPluginImpl;
import com.bririnix.addon.plugin.AddonPlugin;
import com.bririnix.archive.entry.ArchiveManager;
import com.bririnix.archive.impl.ArchivePluginImpl;
import com.bririnix.feed.navigation.FeedNavigationImpl;
import com.bririnix.shopping.impl.ShoppingPluginImpl;
import com.bririnix.shopping.provider.ShoppingProvider;
import com.bririnix.url.UrlHandlerHolder;
import com.bririnix.urlhandler.UrlHandlerImpl;
import com.bririnix.video.videocall.controller2.VideoCallControllerImpl;
import com.bririnix.video.videocall.intf.VideoCallController;
import com.dalnera.business.impl.BusinessPluginImpl;
import com.dalnera.business.insights.PromotionLauncher;
import com.dalnera.business.plugin.BusinessPlugin;
import com.dalnera.nux.impl.NuxPluginImpl;
import com.dalnera.nux.plugin.NuxPlugin;
import com.dalnera.react.impl.IgReactPluginImpl;
import com.dalnera.react.plugin.ReactPlugin;
import com.dalnera.util.navigation.FeedNavigation;
import com.dalnera.util.navigation.NavigationFactoryHolder;
import com.dalnera.util.navigationimpl.IgNavigationFactory;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.notify.DirectContextHolder;
import com.bririnix.direct.notify.DirectSessionManager;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.launch.ExploreNavigator;
import com.bririnix.login.api.LoginRequests;
import com.bririnix.login.api.LoginResponse;
import com.bririnix.mainactivity.MainActivity;
import com.bririnix.navigation.MainTab;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.newsfeed.impl.NewsfeedPluginImpl;
import com.bririnix.newsfeed.plugin.NewsfeedPlugin;
import com.bririnix.pendingmedia.handler.ImageUploadHandler;
import com.bririnix.pendingmedia.handler.video.VideoUploadHandler;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.process.instagram.InstagramApplicationForMainProcess;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.bririnix.realtimeclient.RealtimeClientManager$GraphQLSubscriptionsProvider;
import com.bririnix.realtimeclient.RealtimeClientManager$RawSkywalkerSubscriptionsProvider;
import com.bririnix.realtimeclient.RealtimeClientManager$RealtimeDelegateProvider;
import com.bririnix.realtimeclient.RealtimeEventHandlerProvider;
import com.bririnix.video.player.hero.HeroPlayerManager;
import com.bririnix.profile.impl.ProfilePluginImpl;
import com.bririnix.profile.intf.ProfilePlugin;
import com.bririnix.save.impl.SavePluginImpl;
import com.bririnix.save.plugin.SavePlugin;
import com.bririnix.search.core.impl.SearchPluginImpl;
import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.video.live.guest.LiveController;
import com.bririnix.video.live.impl.LivePluginImpl;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.viewer.ReelAdapter;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.config.QuickExperimentManager;
import com.dalnera.creation.impl.CreationPluginImpl;
import com.dalnera.creation.plugin.CreationPlugin;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.experiments.CookieSyncer;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionEvent;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.service.video.VideoSupport;
import com.dalnera.settings.prefs.AppPreferences;
import com.dalnera.standin.server.StandInState;
import com.dalnera.ui.widget.textview.IgTextLayoutView;
import com.dalnera.util.gallery.MediaNaming;
import com.dalnera.util.init.InitHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;
import com.gb.atnfas.GB;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * What the end-to-end screen tests share: as a rule, it gives back GB's context, the media
 * navigation factory and the singletons of start that a test sets; its helpers log a seed account
 * in, wait while the main looper runs, and read the texts and images a screen shows.
 */
public final class ScreenTests extends ExternalResource {
    private MediaNavigationFactory factory;
    private Context gbContext;
    /** The singletons that start set, with their values before the test. */
    private final Map<Field, Object> started = new HashMap<>();
    /** Whether start has run in this test (the app's start runs once in a process). */
    private boolean appStarted;

    @Override
    protected void before() {
        this.factory = MediaNavigationFactory.instance;
        this.gbContext = GB.ctx;
    }

    @Override
    protected void after() {
        // The test's sessions end while the singletons that start set are up (a call's session ends through VideoCallController).
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        for (Map.Entry<Field, Object> entry : this.started.entrySet()) {
            try {
                entry.getKey().set(null, entry.getValue());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        MediaNavigationFactory.instance = this.factory;
        GB.ctx = this.gbContext;
        // The shared background thread's queued work (text layouts) runs while the test's application is still up.
        shadowOf(BackgroundLooper.get()).idle();
    }

    /**
     * What the app's start sets up for the main screen (it runs once in a process: LauncherTest);
     * called again in a test, it sets the singletons anew and the rest not again.
     */
    public void start(Context context) throws Exception {
        GB.ctx = context;
        UserSessionProvider.initialize(null);
        set(MediaNavigationFactory.class, new InitHelper());
        set(DirectManager.class, new DirectSessionManager(context, new ArrayList<>(), Collections.singletonList(new DirectContextHolder(context))));
        set(LiveController.class, new LivePluginImpl());
        set(ExploreHost.class, new ExploreNavigator());
        set(SearchSessionManager.class, new SearchPluginImpl());
        set(CreationPlugin.class, new CreationPluginImpl());
        set(NewsfeedPlugin.class, new NewsfeedPluginImpl());
        set(ProfilePlugin.class, new ProfilePluginImpl(context));
        set(SavePlugin.class, new SavePluginImpl());
        set(AppPreferences.class, new AppPreferences(context));
        set(CookieSyncer.class, new QuickExperimentManager(context));
        set(ArchiveManager.class, new ArchivePluginImpl());
        set(BusinessPlugin.class, new BusinessPluginImpl());
        set(NuxPlugin.class, new NuxPluginImpl());
        set(ReactPlugin.class, new IgReactPluginImpl((Application) context.getApplicationContext()));
        set(AddonPlugin.class, new AddonPluginImpl());
        set(VideoCallController.class, new VideoCallControllerImpl(context));
        set(NavigationFactoryHolder.class, new IgNavigationFactory());
        set(PromotionLauncher.class, new PromotionLauncher());
        set(UrlHandlerHolder.class, new UrlHandlerImpl());
        set(FeedNavigation.class, new FeedNavigationImpl());
        set(ShoppingProvider.class, "current", new ShoppingPluginImpl());
        set(CheckpointHandler.class, new ChallengeManager());
        if (this.appStarted) {
            return;
        }
        this.appStarted = true;
        // The app's Application has the activity tracker and the lifecycle dispatcher follow its activities (MainApplication).
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
        application.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.instance);
        // AppInitializer has its session listener follow the logins (it joins the session's reel cache to the pending uploads).
        Constructor<?> sessionListener = Class.forName("com.bririnix.process.lifecycle.UserSessionListener").getDeclaredConstructor(Context.class);
        sessionListener.setAccessible(true);
        EventBus.instance.register(UserSessionEvent.class, (EventReceiver<?>) sessionListener.newInstance(context));
        // AppInitializer registers the device's pushes for the account that is logged in once the main thread idles (the
        // helpers log the account in right after start, before it idles).
        Constructor<?> pushToken = Class.forName("com.bririnix.process.lifecycle.PushTokenIdleHandler").getDeclaredConstructor(String.class);
        pushToken.setAccessible(true);
        if (!AccessExperiments.startupManagerDeferTokenInit.getValue()) {
            Looper.myQueue().addIdleHandler(() -> {
                UserSessionManager sessions = UserSessionManager.instance;
                try {
                    return ((MessageQueue.IdleHandler) pushToken.newInstance(sessions.isLoggedIn() ? UserSessionProvider.getUserSession(sessions).userId : null)).queueIdle();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        // AppInitializer gives the realtime client the providers of InstagramApplicationForMainProcess (the live ones among them).
        for (Object provider : (List<?>) appProvider("getRealtimeDelegateProviders")) {
            RealtimeClientManager.addRealtimeDelegateProvider((RealtimeClientManager$RealtimeDelegateProvider) provider);
        }
        for (RealtimeEventHandlerProvider provider : InstagramApplicationForMainProcess.getRealtimeEvenHandlerProviders()) {
            RealtimeClientManager.addOtherRealtimeEventHandlerProvider(provider);
        }
        RealtimeClientManager.setRawSkywalkerSubscriprtionsProvider((RealtimeClientManager$RawSkywalkerSubscriptionsProvider) appProvider("getRawSkywalkerSubscriptionsProvider"));
        RealtimeClientManager.setGraphQLSubscriptionsProvider((RealtimeClientManager$GraphQLSubscriptionsProvider) appProvider("getGraphQLSubscriptionsProvider"));
        // The folder of the photos that the app writes, the entries that post a photo and a story, the image cache that
        // fetches over HTTP, and the video player, once the main thread idles.
        MediaNaming.originalImagesDir = context.getCacheDir() + "/original_images";
        MediaUploadManager.addHandler(new ImageUploadHandler());
        MediaUploadManager.addHandler(new VideoUploadHandler());
        ImageCache.instance = new ImageCache(context, "images", ImageHttpFetcher.instance, 0, 0, AccessExperiments.asyncNetworkMaxImageTask.getValue(),
                AccessExperiments.asyncNetworkCancelRunningQueue.getValue(), BitmapDecodeStrategy.NewPurgeableBitmap, null, null, null, true,
                AccessExperiments.failedMapMaxSize.getValue());
        if (VideoSupport.isEnabled()) {
            if (AccessExperiments.heroPlayerStartWithNoIdle.getValue()) {
                HeroPlayerManager.INSTANCE.init(context);
            } else {
                Looper.myQueue().addIdleHandler(() -> {
                    HeroPlayerManager.INSTANCE.init(context);
                    return false;
                });
            }
        }
    }

    /** A provider that InstagramApplicationForMainProcess hands AppInitializer (from its private getter of the name). */
    private static Object appProvider(String getter) throws Exception {
        Method method = InstagramApplicationForMainProcess.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return method.invoke(null);
    }

    private void set(Class<?> type, Object value) throws Exception {
        set(type, "instance", value);
    }

    private void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getField(name);
        this.started.putIfAbsent(field, field.get(null));
        field.set(null, value);
    }

    /**
     * Logs the account in on the API server and makes it the app's only session: those logged in
     * are logged out first, as the login screen follows a logout, so the login's cookies are its own.
     */
    public static UserSession logIn(String username, String password) throws Exception {
        GB.ctx = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        for (String userId : new ArrayList<>(UserSessionManager.instance.getLoggedInUserIds())) {
            UserSessionManager.instance.logout(userId);
        }
        LoginResponse login = LoginRequests.createLoginRequest(username, password).call();
        return UserSessionManager.instance.login(login.user);
    }

    /** Runs the main looper until the check gives a value, for 60 s at the most. */
    public static <T> T await(Callable<T> check) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null || System.currentTimeMillis() > end) {
                return value;
            }
        }
    }

    /**
     * As await, the check reading the stand-in's state under its lock: its server's threads write
     * the state under that lock while the app runs.
     */
    public static <T> T await(StandInState state, Callable<T> check) throws Exception {
        return await(() -> {
            synchronized (state) {
                return check.call();
            }
        });
    }

    /** Runs the main looper until done, for 60 s at the most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown texts, laid out 1080 by 4000 pixels. */
    public static List<String> shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Adds the texts of the shown text views under the view. */
    public static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view with the text, or (byDescription) the content description. */
    public static View find(View view, String text, boolean byDescription) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byDescription ? text.contentEquals(String.valueOf(view.getContentDescription()))
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, byDescription);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the shown texts under the view, those that IgTextLayoutViews draw too. */
    public static void collectAllTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof IgTextLayoutView && ((IgTextLayoutView) view).getTextLayout() != null) {
            out.add(((IgTextLayoutView) view).getTextLayout().getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectAllTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The image urls of the shown image views, laid out 1080 by 4000 pixels. */
    public static List<String> images(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        addImages(root, out);
        return out;
    }

    private static void addImages(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof IgImageView && ((IgImageView) view).imageUrl != null) {
            out.add(((IgImageView) view).imageUrl);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addImages(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Adds the shown image urls and texts under the view. */
    public static void collectTextsAndImages(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof IgImageView && ((IgImageView) view).imageUrl != null) {
            out.add(((IgImageView) view).imageUrl);
        } else if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTextsAndImages(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The main feed's list under the view. */
    public static ListView feedList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof MainFeedAdapter) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = feedList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first list under the view. */
    public static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the tab's own view in the main screen's tab bar, as a user does. */
    public static void tapTab(Activity activity, MainTab tab) {
        ((ViewGroup) activity.findViewById(com.bririnix.android.R.id.tab_bar)).getChildAt(tab.ordinal()).performClick();
    }

    /**
     * The main page's swipe hint (a nudge towards direct, a while after the start) passes, and the answers to the
     * fetches that the feed sends as it comes back are in (its story tray shows them).
     */
    public static void passSwipeHint(MainActivity activity) throws Exception {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        android.support.v4.app.Fragment feed = activity.getCurrentFragmentManager().findFragmentById(com.bririnix.android.R.id.layout_container_main);
        await(() -> feed.getLoaderManager().hasRunningLoaders() ? null : feed);
    }

    /** A finger's pull down the list from near its top: the feed's list reloads (unless it is loading). */
    public static void pull(ListView list) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 150; y <= 700; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 300, 700, 0));
    }

    /** The view or the nearest view above it that takes taps. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown image view whose address ends so. */
    public static View image(View view, String end) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof IgImageView && ((IgImageView) view).imageUrl != null && ((IgImageView) view).imageUrl.endsWith(end)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = image(((ViewGroup) view).getChildAt(i), end);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the option in the shown dialog that lists it (not the add-on's "what's new"): true once picked. */
    public static Boolean choose(String option) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView options = dialog.isShowing() ? list(dialog.getWindow().getDecorView()) : null;
            for (int i = 0; options != null && i < options.getCount(); i++) {
                if (option.equals(String.valueOf(options.getItemAtPosition(i)))) {
                    options.performItemClick(null, i, i);
                    return true;
                }
            }
        }
        return null;
    }

    /** The view of the text in the shown dialog that also shows the other text (not the add-on's "what's new"). */
    public static View dialogView(String other, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), other, false) != null) {
                View found = find(dialog.getWindow().getDecorView(), text, false);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The story viewer whose pager is under the view. */
    public static ReelViewerFragment storyViewer(View view) {
        if (view instanceof ReboundViewPager && ((ReboundViewPager) view).adapter instanceof ReelAdapter) {
            return (ReelViewerFragment) ((ReelAdapter) ((ReboundViewPager) view).adapter).reelActions;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ReelViewerFragment found = storyViewer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text field under the view. */
    public static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view under the view (itself included) that matches. */
    public static View first(View view, Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
