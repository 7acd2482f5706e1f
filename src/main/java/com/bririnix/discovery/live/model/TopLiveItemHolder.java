package com.bririnix.discovery.live.model;

import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.ReelParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The explore grid row of the story tray: the top live entry and the reels shown after it. Equal
 * data gives an equal hash, so the tray keeps its scroll position when the grid is rebuilt. Read
 * from the explore item's "stories": {"top_live": {top live entry}, "tray": [reels]}.
 */
public final class TopLiveItemHolder {
    public final TopLiveItem topLiveItem;
    public final List<Reel> reels;

    public TopLiveItemHolder(TopLiveItem topLiveItem, List<Reel> reels) {
        this.topLiveItem = topLiveItem;
        this.reels = reels;
    }

    public static TopLiveItemHolder parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TopLiveItem topLiveItem = null;
        List<Reel> reels = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("top_live".equals(fieldName)) {
                topLiveItem = TopLiveItem.parseFromJson(parser);
            } else if ("tray".equals(fieldName) && token == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Reel reel = ReelParser.parseFromJson(parser);
                    if (reel != null) {
                        reels.add(reel);
                    }
                }
            }
            parser.skipChildren();
        }
        return new TopLiveItemHolder(topLiveItem, reels);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TopLiveItemHolder)) {
            return false;
        }
        TopLiveItemHolder other = (TopLiveItemHolder) o;
        return java.util.Objects.equals(topLiveItem, other.topLiveItem) && reels.equals(other.reels);
    }

    @Override
    public int hashCode() {
        return 31 * (topLiveItem == null ? 0 : topLiveItem.hashCode()) + reels.hashCode();
    }
}
