package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.List;

/**
 * The share targets of a picker in its sections: the ranked ones, the others, the ones a page just
 * added, and all of them in order.
 */
public final class ShareTargetSections {
    public final List<DirectShareTarget> sorted;
    public final List<DirectShareTarget> unsorted;
    public final List<DirectShareTarget> added;
    public final List<DirectShareTarget> all;

    public ShareTargetSections(List<DirectShareTarget> sorted, List<DirectShareTarget> unsorted, List<DirectShareTarget> added, List<DirectShareTarget> all) {
        this.sorted = sorted;
        this.unsorted = unsorted;
        this.added = added;
        this.all = all;
    }
}
