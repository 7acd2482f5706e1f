/*
 * Reads a business-info reply from a Jackson stream into a BusinessInfoResponse. Every field is
 * handed to JsonResponseParser.parseField. The parser must be standing on the reply's opening
 * brace.
 */
package com.bririnix.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The reply of accounts/create_business_info/: its status and, on failure, the error that
 * BusinessProfileSaveRequest shows.
 */
public class BusinessInfoResponse extends ActivityFeedResponse {

    public static BusinessInfoResponse parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object, such as JSON null or an array, is stepped over whole and yields
        // null rather than an empty reply.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BusinessInfoResponse response = new BusinessInfoResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            JsonResponseParser.parseField(response, fieldName, parser);
            parser.skipChildren();
        }
        return response;
    }
}
