/*
 * Builds an ExploreItem from a Jackson stream positioned on an object start. The explore_item_info
 * field goes to its own parser and every other field goes to
 * DiscoveryItemParser.processSingleField; build() then finishes the item.
 */
package com.bririnix.explore.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.discovery.info.model.ExploreItemInfoParser;
import com.bririnix.discovery.item.model.DiscoveryItemParser;

import java.io.IOException;

public final class ExploreItemParser {
    public static ExploreItem parseFromJson(JsonParser jp) throws IOException {
        ExploreItem result;
        ExploreItem item = new ExploreItem();
        // Any non-object start returns null after skipping its children.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if ("explore_item_info".equals(fieldName)) {
                    item.exploreItemInfo = ExploreItemInfoParser.parseFromJson(jp);
                } else {
                    DiscoveryItemParser.processSingleField(item, fieldName, jp);
                }

                // Skips an unread nested value so the loop reaches the next field name; after a
                // nested parser stops on its closing token, this does nothing.
                jp.skipChildren();
            }

            result = item.build();
        }

        return result;
    }
}
