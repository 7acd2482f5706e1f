/*
 * Reads a media section object from a streaming parser that must be on the object's opening token.
 * title and media_count are set here, and every other field goes to FeedResponseParser.parseField.
 * build then finishes the section and links mediaItems to items.
 */
package com.bririnix.explore.model2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import com.bririnix.feed.api.FeedResponseParser;

public final class ExploreMediaSectionParser {
    public static ExploreMediaSection parseFromJson(JsonParser jsonParser) throws IOException {
        ExploreMediaSection result;
        ExploreMediaSection exploreMediaSection = new ExploreMediaSection();
        // Non-object input is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            result = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("title".equals(fieldName)) {
                    // A JSON null title stays null rather than becoming the text "null".
                    exploreMediaSection.title = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("media_count".equals(fieldName)) {
                    // A missing media_count keeps the -1 default from ExploreMediaSection.
                    exploreMediaSection.mediaCount = jsonParser.getValueAsInt();
                } else {
                    FeedResponseParser.parseField(exploreMediaSection, fieldName, jsonParser);
                }
                // Skips any container the handler did not consume, so the next token read is a
                // field name.
                jsonParser.skipChildren();
            }
            result = exploreMediaSection.build();
        }
        return result;
    }
}
