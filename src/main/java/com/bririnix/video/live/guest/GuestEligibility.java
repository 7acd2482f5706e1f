package com.bririnix.video.live.guest;

import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.model.live.LiveWithEligibility;

import java.util.Set;

public abstract class GuestEligibility {
    public abstract void collectGuests(Set<String> set, EntryPoint entryPoint);

    public abstract int getGuestCount();

    public abstract int getGuestLimit();

    public abstract boolean isAllowed(int i);

    /**
     * Subclasses that don't override this get INELIGIBILE_GUEST.
     */
    public LiveWithEligibility getDefaultEligibility() {
        return LiveWithEligibility.INELIGIBILE_GUEST;
    }

    /**
     * True only when getGuestCount() returns 2 or more.
     */
    public boolean allowsMultipleGuests() {
        return getGuestCount() > 1;
    }
}
