package com.bririnix.video.live.ui.viewer;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.GuestLimit;
import com.bririnix.video.live.livewith.model.EntryPoint;

import java.util.Set;

/**
 * Guest rules for a viewer of a live broadcast: the viewer invites no one but may ask to join,
 * which the broadcast allows while it is not finished. ReplayItemSource keeps these rules but lets
 * no one join.
 */
class BroadcastItemWrapper extends GuestEligibility {
    final LiveBroadcastItem item;

    BroadcastItemWrapper(LiveBroadcastItem item) {
        this.item = item;
    }

    /** Only the broadcaster invites guests, so nothing is collected here. */
    @Override
    public final void collectGuests(Set<String> set, EntryPoint entryPoint) {
    }

    @Override
    public final int getGuestCount() {
        return 0;
    }

    @Override
    public final int getGuestLimit() {
        return GuestLimit.DEFAULT;
    }

    /** Whether this viewer may still ask to join. */
    @Override
    public boolean isAllowed(int reserved) {
        return !this.item.isFinished();
    }
}
