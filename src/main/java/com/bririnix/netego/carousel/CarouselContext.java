/*
 * Bundles the Context and AnalyticsSession with a set of suggestion keys already prefetched,
 * shared by the adapter and every CarouselScrollListener it creates.
 */
package com.bririnix.netego.carousel;

import android.content.Context;

import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.HashSet;
import java.util.Set;

public final class CarouselContext {
    final Context context;
    final AnalyticsSession analytics;
    final Set<String> seenUserIds;

    public CarouselContext(Context context, AnalyticsSession analyticsSession) {
        this.context = context;
        this.analytics = analyticsSession;
        this.seenUserIds = new HashSet<String>();
    }
}
