/*
 * Ranks share targets for ShareTargetSearch by looking up each target's thread in the owner's
 * store.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.Comparator;

final class TargetRankComparator implements Comparator {
    final ShareTargetSearch owner;

    TargetRankComparator(ShareTargetSearch search) {
        this.owner = search;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        DirectShareTarget a = (DirectShareTarget) o1;
        DirectShareTarget b = (DirectShareTarget) o2;
        DirectThreadKey aKey = a.threadKey;
        DirectThreadKey bKey = b.threadKey;
        // A null thread key, or one missing from the store, leaves the entry null.
        DirectMessageStore aEntry = aKey != null ? this.owner.directStore.findEntry(aKey) : null;
        DirectMessageStore bEntry = bKey != null ? this.owner.directStore.findEntry(bKey) : null;
        if (aEntry == null || bEntry == null) {
            // Targets without a known thread go last
            return aEntry == bEntry ? 0 : aEntry == null ? 1 : -1;
        } else {
            DirectThread aThread = aEntry.thread;
            DirectThread bThread = bEntry.thread;
            // Under filterByRecipients, a thread already in inboxThreads or with a single
            // recipient is preferred and sorts first.
            boolean firstPreferred = this.owner.filterByRecipients && (this.owner.inboxThreads.contains(aThread) || aThread.getRecipients().size() == 1);
            boolean secondPreferred = this.owner.filterByRecipients && (this.owner.inboxThreads.contains(bThread) || bThread.getRecipients().size() == 1);
            // Equal preference falls back to a thread ordering. RAVEN_COMPARATOR applies when
            // filterActive is set and inboxType is "raven", ACTIVE_COMPARATOR applies for other
            // inbox types under filterActive, and DEFAULT_COMPARATOR applies otherwise. For
            // example, with filterByRecipients off both flags are false, so this ordering alone
            // decides.
            if (firstPreferred == secondPreferred) {
                Comparator threadComparator;
                if (this.owner.filterActive) {
                    if (this.owner.inboxType.equals("raven")) {
                        threadComparator = DirectThread.RAVEN_COMPARATOR;
                    } else {
                        threadComparator = DirectThread.ACTIVE_COMPARATOR;
                    }
                } else {
                    threadComparator = DirectThread.DEFAULT_COMPARATOR;
                }
                return threadComparator.compare(aThread, bThread);
            } else if (firstPreferred) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
