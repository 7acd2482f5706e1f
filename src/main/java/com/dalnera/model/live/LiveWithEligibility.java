package com.dalnera.model.live;

/**
 * Whether a user may go live together with a broadcaster.
 */
public enum LiveWithEligibility {
    ELIGIBLE_GUEST,
    INELIGIBILE_GUEST
}
