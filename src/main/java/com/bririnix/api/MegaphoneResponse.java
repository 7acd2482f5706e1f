/*
 * Reads a reply from a Jackson stream into a MegaphoneResponse. The parser must stand on the
 * opening brace; each field name is read and the parser is moved onto its value. "megaphone" goes
 * to MegaphoneParser and everything else to JsonResponseParser.parseField.
 */
package com.bririnix.api;

import com.bririnix.megaphone.model.MegaphoneParser;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A reply that may carry a megaphone for the feed ("megaphone"), such as that of
 * users/profile_notice/; megaphone is null when there is none.
 */
public class MegaphoneResponse extends ActivityFeedResponse {
    public PagingInfo megaphone;

    public static MegaphoneResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MegaphoneResponse response = new MegaphoneResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("megaphone".equals(fieldName)) {
                response.megaphone = MegaphoneParser.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // Stepping over leftovers keeps the loop in step; otherwise a nested value left unread
            // would feed its own field names to the loop.
            parser.skipChildren();
        }
        return response;
    }
}
