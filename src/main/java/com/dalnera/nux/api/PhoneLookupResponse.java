package com.dalnera.nux.api;

import com.bririnix.login.api.PhoneLookupExtras;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;

import java.io.IOException;

/**
 * The answer to a phone number lookup: the contact point the server matched (to find the local
 * contact it belongs to) and what it says about the number's account.
 */
public final class PhoneLookupResponse extends ActivityFeedResponse {
    public String contactKey;
    public PhoneLookupExtras extras;

    /**
     * Returns null for a value that is not an object.
     */
    public static PhoneLookupResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PhoneLookupResponse response = new PhoneLookupResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("contact_key".equals(fieldName)) {
                response.contactKey = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("extras".equals(fieldName)) {
                response.extras = PhoneLookupExtras.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }
}
