package com.bririnix.video.live.guest;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * It has a single method taking an AnalyticsEvent, so it can be supplied as a lambda.
 */
public interface ResultListener {
    void onResult(AnalyticsEvent analyticsEvent);

    /** The same event, under the name the live capture screens override. */
    default void onAnalyticsEvent(AnalyticsEvent analyticsEvent) {
        onResult(analyticsEvent);
    }
}
