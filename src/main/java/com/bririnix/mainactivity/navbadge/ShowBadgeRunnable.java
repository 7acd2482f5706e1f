/*
 * Runnable that showBadge hands to its handler when the anchor view has no size yet. Running it
 * sends the same badge, counts and delay (kept in count) back through queueBadge.
 */
package com.bririnix.mainactivity.navbadge;

import java.util.List;

final class ShowBadgeRunnable implements Runnable {

    final NavBadgeManager owner;

    final NavTabBadge tab;
    final List pendingBadges;

    final int count;

    ShowBadgeRunnable(NavBadgeManager owner, NavTabBadge tab, List pendingBadges, int count) {
        this.owner = owner;
        this.tab = tab;
        this.pendingBadges = pendingBadges;
        this.count = count;
    }

    @Override
    public void run() {
        NavBadgeManager.queueBadge(owner, tab, pendingBadges, count);
    }
}
