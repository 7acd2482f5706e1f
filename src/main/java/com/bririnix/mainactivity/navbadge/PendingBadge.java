/*
 * Holds a badge request that queueBadge deferred: the target tab badge, its counts list, and
 * count, which holds the delay passed to queueBadge.
 */
package com.bririnix.mainactivity.navbadge;

import com.dalnera.ui.widget.toast.NotificationCount;

import java.util.List;

public final class PendingBadge {

    NavTabBadge tab;
    List<NotificationCount> pendingBadges;
    int count;

    PendingBadge(NavTabBadge tab, List<NotificationCount> pendingBadges, int count) {
        this.tab = tab;
        this.pendingBadges = pendingBadges;
        this.count = count;
    }
}
