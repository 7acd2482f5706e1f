package com.bririnix.pendingmedia.sharing;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;

import java.util.EnumSet;

/**
 * Picks pending media by where they are shared: all of them, feed posts only, stories only, or Direct only.
 * An album's item (one with a parent album) is part of its album's share, not a share of its own.
 */
public enum PendingMediaFilter {
    ALL_SHARES(EnumSet.allOf(ShareType.class)),
    ONLY_FOLLOWERS_SHARES(EnumSet.of(ShareType.FOLLOWERS_SHARE)),
    ONLY_REEL_SHARES(EnumSet.of(ShareType.REEL_SHARE, ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE)),
    ONLY_DIRECT_SHARES(EnumSet.of(ShareType.DIRECT_SHARE, ShareType.DIRECT_STORY_SHARE,
            ShareType.REEL_SHARE_AND_DIRECT_STORY_SHARE));

    private final EnumSet<ShareType> shareTypes;

    PendingMediaFilter(EnumSet<ShareType> shareTypes) {
        this.shareTypes = shareTypes;
    }

    public boolean accept(PendingMedia media) {
        return media.parentAlbumId == null && media.hasShareType(this.shareTypes);
    }
}
