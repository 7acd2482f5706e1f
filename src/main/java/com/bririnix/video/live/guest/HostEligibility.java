/*
 * Eligibility that refuses every isAllowed check and collects no guests. It reports one guest, so
 * the inherited allowsMultipleGuests is false. Every instance has enabled set to true, so
 * getGuestLimit returns EligibilityMode.ELIGIBLE.
 */
package com.bririnix.video.live.guest;

import com.bririnix.video.live.livewith.model.EntryPoint;

import java.util.Set;

public final class HostEligibility extends GuestEligibility {
    final boolean enabled;

    public HostEligibility(boolean requested) {
        // The argument is ignored; the flag is always set.
        this.enabled = true;
    }

    @Override
    public final boolean isAllowed(int i) {
        return false;
    }

    @Override
    public final void collectGuests(Set<String> set, EntryPoint entryPoint) {
    }

    @Override
    public final int getGuestCount() {
        return 1;
    }

    @Override
    public final int getGuestLimit() {
        return this.enabled ? EligibilityMode.ELIGIBLE : EligibilityMode.INELIGIBLE;
    }
}
