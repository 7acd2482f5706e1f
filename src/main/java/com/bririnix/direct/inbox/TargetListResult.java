package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.Collections;
import java.util.List;

/**
 * What a page source of share targets holds: the targets found, in order.
 */
public class TargetListResult {
    public final List<DirectShareTarget> targets;
    /** The targets under the name the inbox search list reads. */
    public final List<DirectShareTarget> shareTargets;

    public TargetListResult(List<DirectShareTarget> targets) {
        this.targets = targets == null ? Collections.<DirectShareTarget>emptyList() : targets;
        this.shareTargets = this.targets;
    }
}
