package com.bririnix.video.live.ui.viewer;

import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.video.live.guest.GuestEligibility;
import com.bririnix.video.live.guest.GuestLimit;
import com.bririnix.video.live.livewith.model.EntryPoint;

import java.util.Set;

/**
 * Guest rules while a finished broadcast is replayed: the guests it had are only shown, and no one
 * can be invited or ask to join any more.
 */
final class ReplayItemSource extends GuestEligibility {
    final LiveBroadcastItem item;

    ReplayItemSource(LiveBroadcastItem item) {
        this.item = item;
    }

    /** A replay takes no guests, so nothing is collected. */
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

    @Override
    public final boolean isAllowed(int reserved) {
        return false;
    }
}
