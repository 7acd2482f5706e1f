package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.List;

/**
 * The share targets as ThreadLoaderCallback builds them, in sections (the ranked ones, the
 * others, the ones a page just added); what the pickers read is all of them, in order.
 */
public final class ShareTargetSections extends TargetListResult {
    public ShareTargetSections(List<DirectShareTarget> sorted, List<DirectShareTarget> unsorted, List<DirectShareTarget> added, List<DirectShareTarget> all) {
        super(all);
    }
}
