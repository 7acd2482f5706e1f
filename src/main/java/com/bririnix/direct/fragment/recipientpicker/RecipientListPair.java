/*
 * Carries the two lists that RecipientLoadTask builds: all thread targets and the capped,
 * name-sorted top targets. Both are null when no context was available.
 */
package com.bririnix.direct.fragment.recipientpicker;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.List;

final class RecipientListPair
{
    final List<DirectShareTarget> allTargets;
    public List<DirectShareTarget> topTargets;
    
    RecipientListPair(final List<DirectShareTarget> allTargets, final List<DirectShareTarget> topTargets) {
        super();
        this.allTargets = allTargets;
        this.topTargets = topTargets;
    }
}
