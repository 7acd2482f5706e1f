/*
 * Sorts share targets by the owner's rank comparator and breaks ties by name, so targets of equal
 * rank come out in name order.
 */
package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.Comparator;

final class TargetSortComparator implements Comparator {
    final ShareTargetSearch owner;

    TargetSortComparator(ShareTargetSearch search) {
        this.owner = search;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DirectShareTarget a = (DirectShareTarget) o1;
        DirectShareTarget b = (DirectShareTarget) o2;
        int rank = this.owner.targetComparator.compare(a, b);
        return rank == 0 ? a.name.compareTo(b.name) : rank;
    }
}
