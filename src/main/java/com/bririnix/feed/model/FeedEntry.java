package com.bririnix.feed.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One row of the main feed as the API sends it: an object whose single field names the row's
 * type (the {@link FeedItemType} name in lower case, such as "media") and holds its payload.
 * A media row's payload is the media; the entry's id is the media's.
 */
public class FeedEntry {
    public String itemId;
    public FeedItemType type;
    /** The payload: a FeedItem for MEDIA and EXPLORE_STORY rows. */
    public Object payload;
    /** The ad of an AD4AD row. */
    public AdItem adForAd;

    /** The media of a MEDIA or EXPLORE_STORY row, else null. */
    public FeedItem getMedia() {
        return payload instanceof FeedItem ? (FeedItem) payload : null;
    }

    /**
     * Reads an entry, the parser standing on its START_OBJECT. Returns null for a value that is
     * not an object, and for a row whose type this app cannot read.
     */
    public static FeedEntry parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        FeedEntry entry = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            FeedItemType type = typeOf(fieldName);
            if (entry == null && (type == FeedItemType.MEDIA || type == FeedItemType.EXPLORE_STORY)) {
                FeedItem media = FeedItem.parseFromJson(parser);
                if (media != null) {
                    entry = new FeedEntry();
                    entry.type = type;
                    entry.payload = media;
                    entry.itemId = media.id;
                }
            } else if (entry == null && type == FeedItemType.AD4AD) {
                AdItem ad = AdItem.parseFromJson(parser);
                if (ad != null) {
                    entry = new FeedEntry();
                    entry.type = type;
                    entry.payload = ad;
                    entry.adForAd = ad;
                    entry.itemId = ad.id;
                }
            }
            parser.skipChildren();
        }
        return entry;
    }

    private static FeedItemType typeOf(String fieldName) {
        for (FeedItemType type : FeedItemType.values()) {
            if (type.name().equalsIgnoreCase(fieldName)) {
                return type;
            }
        }
        return null;
    }
}
