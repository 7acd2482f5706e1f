/*
 * Replays a PendingBadge through NavBadgeManager.queueBadge, so the tab-index, empty-counts and
 * showingBadges checks run again at that point.
 */
package com.bririnix.mainactivity.navbadge;

public final class PendingBadgeRunnable implements Runnable {

    final NavBadgeManager owner;
    final PendingBadge pending;

    public PendingBadgeRunnable(NavBadgeManager owner, PendingBadge pending) {
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public void run() {
        NavBadgeManager.queueBadge(owner, pending.tab, pending.pendingBadges, pending.count);
    }
}
