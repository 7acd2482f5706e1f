package com.bririnix.process;

import android.app.Application;

import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.msisdn.HeaderBootstrapper;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.creation.location.NearbyVenuesService;
import com.dalnera.location.intf.LocationProvider;
import com.bririnix.research.ResearchSettings;
import com.bririnix.realtimeclient.RealtimeClientManager;
import com.dalnera.common.events.EventBus;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.util.FeedCache;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The tests' Application (robolectric.properties). Robolectric makes one for each test, while the
 * app's classes and their statics live on from test to test: each test starts, as a new process
 * does, with no event subscribers left on the app's event bus by the screens of an earlier test,
 * and with none of the stores that the app makes on first use over its files (they would hold an
 * earlier test's files and entries), nor the realtime handlers that an earlier test's Direct
 * registered, nor a request time of an earlier test's clock (Robolectric starts each test's clock
 * anew, which no process sees).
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
            HighlightSelection.reset();
            clear(HeaderBootstrapper.class, "lastRequestTimeMillis", -TimeUnit.MINUTES.toMillis(1));
            for (String providers : new String[] {"delegateProviders", "eventHandlerProviders"}) {
                Field field = RealtimeClientManager.class.getDeclaredField(providers);
                field.setAccessible(true);
                ((java.util.List<?>) field.get(null)).clear();
            }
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
