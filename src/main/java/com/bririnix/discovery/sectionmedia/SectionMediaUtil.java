package com.bririnix.discovery.sectionmedia;

import com.bririnix.discovery.section.model.DiscoverySection;
import com.bririnix.discovery.grid.model.SectionContentType;
import com.bririnix.discovery.grid.model.SectionLayout;
import com.bririnix.feed.items.FeedItem;

/**
 * Utility methods for discovery sections.
 */
public final class SectionMediaUtil {

    /**
     * Gets the first {@link FeedItem} in a media {@link DiscoverySection}, or null.
     */
    public static FeedItem getFirstMedia(DiscoverySection dSection) {
        FeedItem media = null;
        // Only media sections in a grid or 2x2 layout yield a result. Every other content type or
        // layout returns null.
        if (dSection.contentType == SectionContentType.MEDIA) {
            if (dSection.layout == SectionLayout.MEDIA_GRID) {
                // Assumes a non-empty list whose first payload is a FeedItem. An empty list throws
                // IndexOutOfBoundsException.
                media = (FeedItem) dSection.items.gridItems.get(0).payload;
            } else if (dSection.layout == SectionLayout.TWO_BY_TWO_LEFT || dSection.layout == SectionLayout.TWO_BY_TWO_RIGHT) {
                media = (FeedItem) dSection.items.twoByTwoItems.get(0).payload;
            }
        }
        return media;
    }

    /**
     * @return true if this section is a suggested hashtag tray at position 0.
     */
    public static boolean isSuggestedHashtagTray(DiscoverySection dSection, int position) {
        // Only a suggested-hashtag tray at position 0 counts. The same tray anywhere else returns
        // false.
        return position == 0 && dSection.layout == SectionLayout.TRAY && dSection.contentType == SectionContentType.SUGGESTED_HASHTAGS;
    }
}
