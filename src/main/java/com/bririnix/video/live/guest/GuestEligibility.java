package com.bririnix.video.live.guest;

import com.bririnix.video.live.livewith.model.EntryPoint;
import com.dalnera.model.live.LiveWithEligibility;

import java.util.Set;

public abstract class GuestEligibility {
    public abstract void collectGuests(Set<String> set, EntryPoint entryPoint);

    /** The same as {@link #collectGuests}, under the name the host's invite callbacks call. */
    public void inviteGuests(Set<String> set, EntryPoint entryPoint) {
        collectGuests(set, entryPoint);
    }

    public abstract int getGuestCount();

    public abstract int getGuestLimit();

    public abstract boolean isAllowed(int i);

    /** The same as {@link #isAllowed}, under the name the comment menu calls. */
    public boolean canInvite(int reserved) {
        return isAllowed(reserved);
    }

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
