package com.dalnera.model.live;

/** Shell. */
public enum LiveWithEligibility {
    ELIGIBLE_GUEST, INELIGIBILE_GUEST;
}
