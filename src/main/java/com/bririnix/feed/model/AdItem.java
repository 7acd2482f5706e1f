package com.bririnix.feed.model;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * An "ad for ad" (AD4AD) row of the main feed: a media that promotes advertising on the app, with
 * a title above it and a footer button below. Read from {"id", "ad_id", "ad_type",
 * "tracking_token", "title", "media": {...}, "footer": {"text", "button_text"}}.
 */
public class AdItem implements ImpressionLoggable {
    public String id;
    public String adId;
    public String adType;
    public String trackingToken;
    public String title;
    public FeedItem media;
    /** The same media as {@link #media}; the footer listener hands it on under this name. */
    public FeedItem feedItem;
    public Footer footer;

    /** The line of text and the button under the ad. */
    public static class Footer {
        public String text;
        public String buttonText;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTrackingToken() {
        return this.trackingToken;
    }

    @Override
    public boolean isSponsored() {
        return true;
    }

    /** Reads an ad, the parser standing on its START_OBJECT; null for any other value. */
    public static AdItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        AdItem item = new AdItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("media".equals(fieldName)) {
                item.media = FeedItem.parseFromJson(parser);
                item.feedItem = item.media;
            } else if ("footer".equals(fieldName)) {
                item.footer = parseFooter(parser);
            } else {
                String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
                if ("id".equals(fieldName)) {
                    item.id = text;
                } else if ("ad_id".equals(fieldName)) {
                    item.adId = text;
                } else if ("ad_type".equals(fieldName)) {
                    item.adType = text;
                } else if ("tracking_token".equals(fieldName)) {
                    item.trackingToken = text;
                } else if ("title".equals(fieldName)) {
                    item.title = text;
                }
            }
            parser.skipChildren();
        }
        if (item.footer == null) {
            item.footer = new Footer();
        }
        return item;
    }

    private static Footer parseFooter(JsonParser parser) throws IOException {
        Footer footer = new Footer();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return footer;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("text".equals(fieldName)) {
                footer.text = parser.getValueAsString();
            } else if ("button_text".equals(fieldName)) {
                footer.buttonText = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        return footer;
    }
}
