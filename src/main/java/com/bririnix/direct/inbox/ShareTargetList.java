package com.bririnix.direct.inbox;

import com.dalnera.model.direct.DirectShareTarget;

import java.util.List;

/**
 * The share targets kept on disk by ShareTargetCache (its "entries").
 */
public final class ShareTargetList {
    public final List<DirectShareTarget> entries;

    public ShareTargetList(List<DirectShareTarget> entries) {
        this.entries = entries;
    }
}
