/*
 * Walks the explore item list and turns it into display blocks: media tiles are grouped three at a
 * time into rows of three equal tiles, a wide tile on the left, or a wide tile in the middle.
 * Channels whose span covers every column, and items that are neither media nor channel, are
 * returned alone as their payload. Each call advances the position cursor inherited from
 * SectionIterator. A group of three that fails the layout checks is consumed and then skipped, so
 * its items never appear in the output.
 */
package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.layout.grid.GridSpec;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.rows.model.RowBlock;
import com.bririnix.discovery.rows.model.RowLayout;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.ListWindow;

import java.util.ArrayList;
import java.util.List;

public final class AlignedRowIterator extends SectionIterator {
    /**
     * Scratch list reused on every call and cleared at the start of each grouping, so its contents
     * only mean something during one nextAlignedRow call.
     */
    private final List<ExploreItem> pendingRow = new ArrayList<>();

    AlignedRowIterator(List<ExploreItem> items) {
        super(items);
    }

    @Override
    public final Object next() {
        // Keeps pulling until a block is built, because rejected groups come back as null. If the
        // list runs out while the last group is still invalid, null is returned even though
        // hasNext was true before the call.
        Object block = nextAlignedRow();
        while (block == null && hasNext()) {
            block = nextAlignedRow();
        }
        return block;
    }

    private Object nextAlignedRow() {
        int start = this.position;
        ExploreItem exploreItem = this.items.get(this.position++);
        boolean shouldHandleIndividually;
        // A channel stands alone only when its spec spans every column, e.g. span 3 of columnCount
        // 3. A channel with no spec, or a narrower span, joins a row like a media tile, and every
        // other non-media type stands alone.
        if (exploreItem.type == GridItemType.CHANNEL) {
            GridSpec spec = exploreItem.exploreItemInfo;
            shouldHandleIndividually = spec != null && spec.span == spec.columnCount;
        } else {
            shouldHandleIndividually = exploreItem.type != GridItemType.MEDIA;
        }
        if (shouldHandleIndividually) {
            return exploreItem.payload;
        }
        this.pendingRow.clear();
        this.pendingRow.add(exploreItem);
        // Takes up to two more items whatever their type. With fewer than three items left, the
        // group stays short and is rejected below.
        while (hasNext() && this.pendingRow.size() < 3) {
            List<ExploreItem> row = this.pendingRow;
            List<ExploreItem> source = this.items;
            int index = this.position;
            this.position = index + 1;
            row.add(source.get(index));
        }
        List<ExploreItem> candidates = this.pendingRow;
        RowLayout layoutType = RowLayout.INVALID;
        if (candidates.size() == 3) {
            boolean isValidConfig = true;
            for (int i = 0; i < candidates.size(); i++) {
                ExploreItem candidate = candidates.get(i);
                GridSpec spec = candidate.exploreItemInfo;
                boolean isValidTile;
                // A tile fits only in a three-column grid with span 1 or 2, and only when media
                // can be taken from its payload, either directly or through the channel.
                if (spec == null || spec.columnCount != 3 || (spec.span != 1 && spec.span != 2)) {
                    isValidTile = false;
                } else {
                    FeedItem tileMedia;
                    if (candidate.type == GridItemType.MEDIA) {
                        tileMedia = (FeedItem) candidate.payload;
                    } else if (candidate.type == GridItemType.CHANNEL) {
                        tileMedia = ((Channel) candidate.payload).media;
                    } else {
                        tileMedia = null;
                    }
                    // Wide tiles must show a video
                    isValidTile = tileMedia != null && (spec.span != 2 || tileMedia.mediaType == MediaType.VIDEO);
                }
                if (!isValidTile) {
                    isValidConfig = false;
                    break;
                }
            }
            // Only three span patterns are accepted: 1,1,1 gives equal tiles, 2,1,1 a wide tile
            // first, and 1,2,1 a wide tile second. For example, 1,1,2 stays INVALID and the whole
            // group is dropped.
            if (isValidConfig) {
                int t1 = candidates.get(0).exploreItemInfo.span;
                int t2 = candidates.get(1).exploreItemInfo.span;
                int t3 = candidates.get(2).exploreItemInfo.span;
                if (t1 == 1 && t2 == 1 && t3 == 1) {
                    layoutType = RowLayout.THREE_1X1_ROW;
                } else if (t1 == 2 && t2 == 1 && t3 == 1) {
                    layoutType = RowLayout.LEFT_ALIGNED_2X2;
                } else if (t1 == 1 && t2 == 2 && t3 == 1) {
                    layoutType = RowLayout.RIGHT_ALIGNED_2x2;
                }
            }
        }
        if (layoutType == RowLayout.INVALID) {
            return null;
        }
        // The featured spec is the wide tile's spec, at offset 0 or 1 from start. Rows of equal
        // tiles have none.
        GridSpec featuredSpec;
        if (layoutType == RowLayout.LEFT_ALIGNED_2X2) {
            featuredSpec = this.items.get(start + 0).exploreItemInfo;
        } else if (layoutType == RowLayout.RIGHT_ALIGNED_2x2) {
            featuredSpec = this.items.get(start + 1).exploreItemInfo;
        } else {
            featuredSpec = null;
        }
        // The window starts at start with length position minus start, which is always 3 when a
        // layout was chosen.
        return new RowBlock(layoutType, new ListWindow<>(this.items, start, this.position - start), featuredSpec);
    }
}
