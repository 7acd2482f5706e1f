package com.bririnix.process;

import android.app.Application;

import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.autologin.AutoLoginStore;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.model.InvalidatedAdStore;
import com.bririnix.msisdn.HeaderBootstrapper;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.perf.AppStartPerformanceTracer;
import com.bririnix.perf.PerfPreferences;
import com.bririnix.reels.model.LiveSeenStore;
import com.bririnix.reels.model.ReelPrefs;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.creation.location.NearbyVenuesService;
import com.dalnera.location.intf.LocationProvider;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.nux.registration.RegistrationFlowExtrasCache;
import com.bririnix.research.ResearchSettings;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.analytics.phoneid.PhoneIdStore;
import com.dalnera.common.app.state.AppStateTracker;
import com.dalnera.common.appstate.activity.ActivityTracker;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.imaging.cache.ImageCache;
import com.dalnera.common.lifecycle.background.BackgroundDetector;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.util.FeedCache;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The tests' Application (robolectric.properties). Robolectric makes one for each test, while the
 * app's classes and their statics live on from test to test: each test starts, as a new process
 * does, with no event subscribers left on the app's event bus by the screens of an earlier test,
 * and with none of the stores that the app makes on first use over its files (they would hold an
 * earlier test's files and entries; the accounts' preferences among them), nor the realtime
 * providers, upload entries and image cache that an earlier test's start set, nor a request time of
 * an earlier test's clock (Robolectric starts each test's clock anew, which no process sees); it
 * starts in the background, cold.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field subscribers = EventBus.class.getDeclaredField("subscribers");
            subscribers.setAccessible(true);
            Map<?, ?> map = (Map<?, ?>) subscribers.get(EventBus.instance);
            synchronized (map) {
                map.clear();
            }
            PendingMediaStore.instance = null;
            NearbyVenuesService.nearbyVenues = java.util.Collections.emptyList();
            clear(LocationProvider.class, "instance", null);
            ResearchSettings.instance = null;
            FeedCache.instance = null;
            FeedCache.cachedResponse = null;
            clear(OneTapLoginStore.class, "instance", null);
            clear(AdDetector.class, "instance", null);
            HighlightSelection.reset();
            clear(HeaderBootstrapper.class, "lastRequestTimeMillis", -TimeUnit.MINUTES.toMillis(1));
            for (String providers : new String[] {"delegateProviders", "eventHandlerProviders"}) {
                Field field = RealtimeClientManager.class.getDeclaredField(providers);
                field.setAccessible(true);
                ((java.util.List<?>) field.get(null)).clear();
            }
            clear(RealtimeClientManager.class, "rawSkywalkerSubscriptionsProvider", null);
            clear(RealtimeClientManager.class, "graphQLSubscriptionsProvider", null);
            Field uploadHandlers = MediaUploadManager.class.getDeclaredField("handlers");
            uploadHandlers.setAccessible(true);
            ((Map<?, ?>) uploadHandlers.get(null)).clear();
            ImageCache.instance = null;
            AnalyticsPrefs.reset();
            clear(RegistrationFlowExtrasCache.class, "instance", null);
            for (Class<?> store : new Class<?>[] {LiveSeenStore.class, ReelPrefs.class, PerfPreferences.class, AutoLoginStore.class,
                    InvalidatedAdStore.class, AdDetector.class, PhoneIdStore.class}) {
                clear(store, "instance", null);
            }
            // In the background, with no activity counted as started or in front, no app-state listener of an
            // earlier test's screens (the background detector's own stays) and no start trace running.
            Field started = AppStateTracker.class.getDeclaredField("startedActivities");
            started.setAccessible(true);
            started.setInt(AppStateTracker.instance, 0);
            Field listeners = AppStateTracker.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((Set<?>) listeners.get(AppStateTracker.instance)).retainAll(Collections.singleton(BackgroundDetector.instance));
            Field front = ActivityTracker.class.getDeclaredField("currentActivity");
            front.setAccessible(true);
            front.set(ActivityTracker.INSTANCE, new WeakReference<>(null));
            Field backgrounded = BackgroundDetector.class.getDeclaredField("backgrounded");
            backgrounded.setAccessible(true);
            backgrounded.setBoolean(BackgroundDetector.instance, false);
            clear(AppStartPerformanceTracer.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a private static field to the value that a new process starts it with. */
    private static void clear(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
