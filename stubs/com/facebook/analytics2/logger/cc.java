package com.facebook.analytics2.logger;

/**
 * Stand-in for the analytics logger's app-id source (com.facebook.analytics2.logger.cc), outside code that no registry serves; the maker's analytics upload service is not part of this build.
 */
public interface cc {
    /** The analytics id that events are filed under. */
    int a();
}
