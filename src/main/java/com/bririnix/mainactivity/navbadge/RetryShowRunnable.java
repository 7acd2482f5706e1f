/*
 * Tab host pending action that calls NavBadgeManager.showBadge with the stored badge, counts and
 * delay (kept in count), without queueBadge's checks. queueBadge adds it while an overlay is
 * showing.
 */
package com.bririnix.mainactivity.navbadge;

import com.dalnera.ui.host.PendingAction;

import java.util.List;

final class RetryShowRunnable implements PendingAction {

    final NavBadgeManager owner;
    final NavTabBadge tab;
    final List pendingBadges;
    final int count;

    RetryShowRunnable(NavBadgeManager owner, NavTabBadge tab, List pendingBadges, int count) {
        this.owner = owner;
        this.tab = tab;
        this.pendingBadges = pendingBadges;
        this.count = count;
    }

    @Override
    public void execute() {
        owner.showBadge(tab, pendingBadges, count);
    }
}
