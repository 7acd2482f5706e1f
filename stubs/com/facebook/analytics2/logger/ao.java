package com.facebook.analytics2.logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the analytics logger's batch observer (com.facebook.analytics2.logger.ao), outside code that no registry serves; the maker's analytics upload service is not part of this build.
 * Its listeners (a) would hear of each batch written; none is written here.
 */
public final class ao {
    public final Listeners a = new Listeners();

    /** The listeners of the observer. */
    public static final class Listeners {
        private final List<Object> listeners = new CopyOnWriteArrayList<>();

        public void a(Object listener) {
            listeners.add(listener);
        }
    }
}
