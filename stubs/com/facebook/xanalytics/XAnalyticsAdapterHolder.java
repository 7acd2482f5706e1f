package com.facebook.xanalytics;

/**
 * Stand-in for the maker's native-analytics bridge holder (com.facebook.xanalytics.XAnalyticsAdapterHolder),
 * outside code that no registry serves; the native analytics engine is not part of this build. It
 * holds the app's adapter that native events would be handed to.
 */
public final class XAnalyticsAdapterHolder {
    public final Object adapter;

    public XAnalyticsAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
