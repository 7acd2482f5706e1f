/*
 * Exposes one reel item as an AudienceConfig, answering each query from the wrapped item and
 * always reporting itself as a reel item.
 */
package com.bririnix.reels.tray;

import com.bririnix.audience.AudienceConfig;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.model.mediatype.MediaVariant;
import com.dalnera.user.account.User;

public final class ReelAudienceTarget implements AudienceConfig {
    private final ReelItem item;

    public ReelAudienceTarget(ReelItem reelItem) {
        this.item = reelItem;
    }

    @Override
    public final String getMediaId() {
        // Only MEDIA items report a media id and only BROADCAST items report a broadcast id; every
        // other type gets null.
        if (this.item.itemType == ItemType.MEDIA) {
            return this.item.media.id;
        }
        return null;
    }

    @Override
    public final String getBroadcastId() {
        if (this.item.itemType == ItemType.BROADCAST) {
            return this.item.broadcast.id;
        }
        return null;
    }

    @Override
    public final int getAudience() {
        // The audience is passed as its enum ordinal, so reordering that enum changes the reported
        // value.
        return this.item.getAudience().ordinal();
    }

    @Override
    public final User getOwner() {
        return this.item.owner;
    }

    @Override
    public final boolean isShareable() {
        return this.item.isShareable();
    }

    @Override
    public final String getMediaVariantName() {
        MediaVariant variant = this.item.getMediaVariant();
        // The DEFAULT variant is reported as null rather than as its apiValue.
        if (variant == MediaVariant.DEFAULT) {
            return null;
        }
        return variant.apiValue;
    }

    @Override
    public final boolean isReelItem() {
        return true;
    }
}
