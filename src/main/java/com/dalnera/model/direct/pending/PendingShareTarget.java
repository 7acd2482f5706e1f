package com.dalnera.model.direct.pending;

import com.dalnera.model.direct.DirectVisualMessageTarget;

/**
 * A direct target that pending media remembers it still has to be sent to, so that the recipient
 * picker can show it again.
 */
public class PendingShareTarget {
    public final DirectVisualMessageTarget shareTarget;

    public PendingShareTarget(DirectVisualMessageTarget shareTarget) {
        this.shareTarget = shareTarget;
    }
}
