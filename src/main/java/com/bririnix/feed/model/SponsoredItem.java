package com.bririnix.feed.model;

import com.bririnix.discovery.grid.model.GridItemType;
import com.bririnix.explore.model.ExploreItem;
import com.bririnix.explore.model2.ExploreItemsPage;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.core.ImpressionLoggable;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The "visit explore" card of the main feed (VISIT_EXPLORE row): a few explore media shown as a
 * grid; a tap opens explore on the page of those media. Read from {"id", "tracking_token",
 * "medias": [...]}.
 */
public class SponsoredItem implements ImpressionLoggable {
    public String id;
    public String trackingToken;
    public List<FeedItem> medias = new ArrayList<>();
    /** The card's media as an explore page, which explore opens on a tap. */
    public ExploreItemsPage page;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getTrackingToken() {
        return this.trackingToken;
    }

    /** Reads a card, the parser standing on its START_OBJECT; null for any other value. */
    public static SponsoredItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SponsoredItem item = new SponsoredItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("medias".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    FeedItem media = FeedItem.parseFromJson(parser);
                    if (media != null) {
                        item.medias.add(media);
                    }
                }
            } else if ("id".equals(fieldName)) {
                item.id = parser.getValueAsString();
            } else if ("tracking_token".equals(fieldName)) {
                item.trackingToken = parser.getValueAsString();
            }
            parser.skipChildren();
        }
        item.page = toPage(item.medias);
        return item;
    }

    private static ExploreItemsPage toPage(List<FeedItem> medias) {
        ExploreItemsPage page = new ExploreItemsPage();
        page.items = new ArrayList<>();
        for (FeedItem media : medias) {
            ExploreItem exploreItem = new ExploreItem();
            exploreItem.media = media;
            exploreItem.type = GridItemType.MEDIA;
            exploreItem.itemType = GridItemType.MEDIA;
            exploreItem.payload = media;
            exploreItem.target = media;
            page.items.add(exploreItem);
        }
        return page;
    }
}
