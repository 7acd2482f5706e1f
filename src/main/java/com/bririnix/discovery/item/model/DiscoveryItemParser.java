package com.bririnix.discovery.item.model;

import com.bririnix.discovery.channel.ChannelParser;
import com.bririnix.discovery.grid.model.GridItem;
import com.bririnix.discovery.live.model.TopLiveItemHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.ReelParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the fields that every discovery grid item has: its kind and the media, channel, video
 * carousel, story or story tray (with its top live entry) it holds.
 */
public final class DiscoveryItemParser {
    private DiscoveryItemParser() {
    }

    /**
     * Reads one field of an item, the parser standing on its value; returns whether the field
     * is one of the item's. Unknown fields are left for the caller to skip.
     */
    public static boolean processSingleField(GridItem item, String fieldName, JsonParser parser) throws IOException {
        if ("type".equals(fieldName)) {
            item.typeName = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
        } else if ("media".equals(fieldName)) {
            item.media = FeedItem.parseFromJson(parser);
        } else if ("channel".equals(fieldName)) {
            item.channel = ChannelParser.parseFromJson(parser);
        } else if ("igtv".equals(fieldName) || "video_carousel".equals(fieldName)) {
            item.carousel = FeedItem.parseFromJson(parser);
        } else if ("stories".equals(fieldName)) {
            item.tray = TopLiveItemHolder.parseFromJson(parser);
        } else if ("reel".equals(fieldName)) {
            item.reel = ReelParser.parseFromJson(parser);
        } else {
            return false;
        }
        return true;
    }
}
