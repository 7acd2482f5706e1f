package com.facebook.analytics2.logger;

/**
 * Stand-in for the analytics logger's default batch settings (com.facebook.analytics2.logger.b), outside code that no registry serves; the maker's analytics upload service is not part of this build.
 */
public final class b {
}
