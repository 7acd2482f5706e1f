package com.dalnera.analytics.event;

import com.dalnera.common.analytics.intf.AnalyticsEvent;

/**
 * Adds a caller's own fields to an analytics event that another part builds and logs (such as the
 * navigation event of a {@link com.dalnera.base.fragment.navigation.BackStackRequest}).
 */
public interface EventDecorator {
    void decorate(AnalyticsEvent event);
}
