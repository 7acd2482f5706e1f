package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.model.direct.DirectThreadKey;

import java.util.Comparator;

/**
 * Ranks targets by their threads. A known thread comes before an unknown one. With
 * filterByRecipients, inbox threads and one-recipient threads come next. Any tie is then settled
 * by a thread comparator.
 */
final class TargetRankComparator implements Comparator {
    final ShareTargetSearch owner;

    TargetRankComparator(ShareTargetSearch shareTargetList2) {
        this.owner = shareTargetList2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        DirectShareTarget a = (DirectShareTarget) obj;
        DirectShareTarget b = (DirectShareTarget) obj2;
        DirectThreadKey aKey = a.threadKey;
        DirectThreadKey bKey = b.threadKey;
        DirectMessageStore aEntry = aKey != null ? this.owner.directStore.findEntry(aKey) : null;
        DirectMessageStore bEntry = bKey != null ? this.owner.directStore.findEntry(bKey) : null;
        if (aEntry == null || bEntry == null) {
            // Targets without a known thread go last
            return aEntry == bEntry ? 0 : aEntry == null ? 1 : -1;
        } else {
            DirectThread thread1 = aEntry.thread;
            DirectThread thread2 = bEntry.thread;
            // Preference needs filterByRecipients. Without it both flags are false, so the thread
            // comparator alone decides.
            boolean firstPreferred = this.owner.filterByRecipients && (this.owner.inboxThreads.contains(thread1) || thread1.getRecipients().size() == 1);
            boolean secondPreferred = this.owner.filterByRecipients && (this.owner.inboxThreads.contains(thread2) || thread2.getRecipients().size() == 1);
            if (firstPreferred == secondPreferred) {
                Comparator threadComparator;
                // filterActive picks RAVEN_COMPARATOR for the "raven" inbox and ACTIVE_COMPARATOR
                // for any other type. Without filterActive, DEFAULT_COMPARATOR is used.
                if (this.owner.filterActive) {
                    if (this.owner.inboxType.equals("raven")) {
                        threadComparator = DirectThread.RAVEN_COMPARATOR;
                    } else {
                        threadComparator = DirectThread.ACTIVE_COMPARATOR;
                    }
                } else {
                    threadComparator = DirectThread.DEFAULT_COMPARATOR;
                }
                return threadComparator.compare(thread1, thread2);
            } else if (firstPreferred) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
