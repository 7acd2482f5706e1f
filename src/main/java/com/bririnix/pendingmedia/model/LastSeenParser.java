/*
 * Filters configure targets by share type: forShareTypes keeps a set, and accept passes a target
 * whose share type is in that set.
 */
package com.bririnix.pendingmedia.model;

import com.bririnix.pendingmedia.model.types.ShareType;

import java.util.EnumSet;

/**
 * Picks the share targets of a media by their share type (PendingMedia.filterTargets).
 */
public final class LastSeenParser {
    private final EnumSet<ShareType> shareTypes;

    private LastSeenParser(EnumSet<ShareType> shareTypes) {
        this.shareTypes = shareTypes;
    }

    public static LastSeenParser forShareTypes(EnumSet<ShareType> shareTypes) {
        return new LastSeenParser(shareTypes);
    }

    /**
     * The set is held as passed in, so later changes to it change which targets are accepted.
     */
    public boolean accept(ViewMediaEvent target) {
        return this.shareTypes.contains(target.getShareType());
    }
}
