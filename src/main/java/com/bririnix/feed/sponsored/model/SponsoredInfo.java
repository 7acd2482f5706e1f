package com.bririnix.feed.sponsored.model;

import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * A screen (module) whose media may be organic or sponsored: its module name goes into the
 * events logged for them, and it says which of the two its items may be logged as.
 */
public interface SponsoredInfo extends AnalyticsSession {
    /** Whether the module's organic media are tracked (impressions, time spent). */
    boolean isOrganicEligible();

    /** Whether the module's sponsored media are tracked as ads. */
    boolean isSponsoredEligible();
}
