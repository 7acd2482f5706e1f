package com.facebook.sonar.plugins.analyticslogging;

/**
 * Stand-in for the maker's debugger-plugin offline policy (com.facebook.sonar.plugins.analyticslogging),
 * outside code that no registry serves: what the analytics plugin does with events while no
 * desktop debugger is connected.
 */
public interface OfflineStrategy {
    /** Keeps the events in the given buffer until a debugger connects. */
    final class PersistOfflineEvents implements OfflineStrategy {
        public final Object buffer;

        public PersistOfflineEvents(Object buffer) {
            this.buffer = buffer;
        }
    }
}
