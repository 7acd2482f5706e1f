/*
 * Turns explore grid entries into SectionItems for the viewer. Media entries use their FeedItem,
 * and channel entries use the channel's cover media. createFromEntry keeps only non-ad videos and
 * adds channel metadata for channel entries. createFromList builds channel items from a
 * ChannelPage without that filter.
 */
package com.bririnix.explore.viewer;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.discovery.item.model.SectionItem;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.metadata.FeedItemMetadataBuilder;
import com.bririnix.feed.items.AdDetector;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.mediatype.MediaType;

public final class FeedItemFactory {
    /**
     * The payload cast assumes a MEDIA entry holds a FeedItem and a CHANNEL entry holds a Channel.
     */
    public static FeedItem extractMedia(GridItem entry) {
        if (entry.type == GridItemType.MEDIA) {
            return (FeedItem) entry.payload;
        }
        if (entry.type == GridItemType.CHANNEL) {
            // May be null when the channel has no cover media.
            return ((Channel) entry.payload).media;
        }
        // Any other entry type has no media.
        return null;
    }

    public static boolean isChannelEntry(GridItem entry) {
        // Only ExploreItems can count as channels. Info attached to the item overrides its grid
        // type.
        if (entry instanceof ExploreItem) {
            ExploreItem exploreItem = (ExploreItem) entry;
            if (exploreItem.exploreItemInfo == null) {
                return entry.type == GridItemType.CHANNEL;
            } else {
                return exploreItem.exploreItemInfo.isChannel;
            }
        }
        return false;
    }

    // 将部分信息浓缩提炼,如果符合条件(视频),则创建SectionItem类
    public static SectionItem createFromEntry(GridItem entry) {
        SectionItem sectionItem = null;
        if (entry != null) {
            FeedItem media = extractMedia(entry);
            // 必须是视频类型
            if (media != null && media.mediaType == MediaType.VIDEO && !AdDetector.getInstance().isAd(media)) {
                FeedItemMetadata feedItemMetadata = null;
                boolean isChannel = isChannelEntry(entry);
                // Metadata comes only from CHANNEL entries. Example: an ExploreItem of type MEDIA
                // whose info says isChannel yields isChannel true with null metadata.
                if (entry.type == GridItemType.CHANNEL) {
                    Channel channel = (Channel) entry.payload;
                    feedItemMetadata = new FeedItemMetadataBuilder(channel.channelId, channel.channelType).build();
                }
                sectionItem = new SectionItem(media, feedItemMetadata, isChannel);
            }
        }
        return sectionItem;
    }

    public static SectionItem createFromList(ChannelPage channelPage, int i) {
        // i must be a valid index into channelPage.items. There is no video or ad check, the media
        // may be null, and the item is always marked as a channel.
        FeedItem feedItem = channelPage.items.get(i).channel.media;
        Channel channel = channelPage.items.get(i).channel;
        return new SectionItem(feedItem, new FeedItemMetadataBuilder(channel.channelId, channel.channelType).build(), true);
    }
}
