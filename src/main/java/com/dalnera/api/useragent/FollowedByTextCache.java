package com.dalnera.api.useragent;

/**
 * The app's user agent as ApiRequestDecorator worked it out for the first request, kept for the
 * ones after it. It names the locale, so LocationChangeReceiver drops it when the locale changes
 * and the next request works it out again.
 */
public final class FollowedByTextCache {
    /** The kept user agent; null until a request needs it. */
    public static volatile String cached;

    private FollowedByTextCache() {
    }
}
