/*
 * Reads a channel section object from a Jackson streaming parser that must already be on the
 * object's opening token. The channel, media_count and story fields are read here, and everything
 * else goes to FeedResponseParser.parseField. The result passes through build before it is
 * returned.
 */
package com.bririnix.explore.model2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import com.bririnix.discovery.channel.ChannelParser;
import com.bririnix.feed.api.FeedResponseParser;
import com.bririnix.reels.model.ReelParser;

public final class ExploreChannelSectionParser {
    public static ExploreChannelSection parseFromJson(JsonParser jsonParser) throws IOException {
        ExploreChannelSection result;
        ExploreChannelSection exploreChannelSection = new ExploreChannelSection();
        // Non-object input, including JSON null, is skipped and returns null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            result = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("channel".equals(fieldName)) {
                    exploreChannelSection.channel = ChannelParser.parseFromJson(jsonParser);
                } else if ("media_count".equals(fieldName)) {
                    // A missing media_count leaves the field at int's default of 0.
                    exploreChannelSection.mediaCount = jsonParser.getValueAsInt();
                } else if ("story".equals(fieldName)) {
                    exploreChannelSection.story = ReelParser.parseFromJson(jsonParser);
                } else {
                    FeedResponseParser.parseField(exploreChannelSection, fieldName, jsonParser);
                }
                // Skips any unread container value, so a field that parseField ignores, such as an
                // unknown object, does not throw the loop off its next field name.
                jsonParser.skipChildren();
            }
            // Runs the base finish step after every field is read, so it sees the complete
            // section.
            result = exploreChannelSection.build();
        }
        return result;
    }
}
