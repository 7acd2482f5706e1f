package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.Comparator;

/**
 * Uses the rank order and falls back to comparing titles on a tie. This gives equally ranked
 * targets a fixed alphabetical order.
 */
final class TargetSortComparator implements Comparator {
    final ShareTargetSearch owner;

    TargetSortComparator(ShareTargetSearch shareTargetList2) {
        this.owner = shareTargetList2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        DirectShareTarget a = (DirectShareTarget) obj;
        DirectShareTarget b = (DirectShareTarget) obj2;
        int rank = this.owner.targetComparator.compare(a, b);
        return rank == 0 ? a.name.compareTo(b.name) : rank;
    }
}
