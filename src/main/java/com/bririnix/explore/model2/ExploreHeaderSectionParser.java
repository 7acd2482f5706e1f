/*
 * Reads an explore header object from a Jackson streaming parser that must already be on the
 * object's opening token. The megaphone, content_advisory and story fields are read by their own
 * parsers, and everything else goes to FeedResponseParser.parseField. build then finishes the
 * section before it is returned.
 */
package com.bririnix.explore.model2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import com.bririnix.discovery.warning.ContentAdvisoryParser;
import com.bririnix.feed.api.FeedResponseParser;
import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.reels.model.ReelParser;

public final class ExploreHeaderSectionParser {
    public static ExploreHeaderSection parseFromJson(JsonParser jsonParser) throws IOException {
        ExploreHeaderSection result;
        ExploreHeaderSection exploreHeaderSection = new ExploreHeaderSection();
        // Anything other than an object yields null after its value is skipped.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            result = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("megaphone".equals(fieldName)) {
                    exploreHeaderSection.megaphone = MegaphoneParser.parseFromJson(jsonParser);
                } else if ("content_advisory".equals(fieldName)) {
                    exploreHeaderSection.contentAdvisory = ContentAdvisoryParser.parseFromJson(jsonParser);
                } else if ("story".equals(fieldName)) {
                    exploreHeaderSection.story = ReelParser.parseFromJson(jsonParser);
                } else {
                    FeedResponseParser.parseField(exploreHeaderSection, fieldName, jsonParser);
                }
                // Each nested parser should finish on its value's closing token. Where a field was
                // left unread, this skips its container so the loop stays aligned on field names.
                jsonParser.skipChildren();
            }
            // Runs the base finish step only after all fields, including the inherited ones, have
            // been read.
            result = exploreHeaderSection.build();
        }
        return result;
    }
}
