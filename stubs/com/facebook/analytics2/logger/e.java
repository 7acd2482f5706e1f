package com.facebook.analytics2.logger;

/**
 * Stand-in for the analytics logger (com.facebook.analytics2.logger.e), outside code that no registry serves; the maker's analytics upload service is not part of this build.
 * It keeps the builder's parts; events handed to it go nowhere.
 */
public final class e {
    public final d config;

    public e(d builder) {
        this.config = builder;
    }
}
