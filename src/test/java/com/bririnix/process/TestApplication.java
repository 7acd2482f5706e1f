package com.bririnix.process;

import android.app.Application;

import com.dalnera.common.events.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The tests' Application (robolectric.properties). Robolectric makes one for each test, while the
 * app's classes and their statics live on from test to test: each test starts, as a new process
 * does, with no event subscribers left on the app's event bus by the screens of an earlier test.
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
