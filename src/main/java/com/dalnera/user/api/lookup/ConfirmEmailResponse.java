package com.dalnera.user.api.lookup;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.user.lookup.api.LookupResult;

import java.io.IOException;

/**
 * The answer to sending or using an email confirmation: the title and message of the dialog that
 * tells the user what happened.
 */
public final class ConfirmEmailResponse extends LookupResult {

    /**
     * Returns null for a value that is not an object.
     */
    public static ConfirmEmailResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ConfirmEmailResponse response = new ConfirmEmailResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("title".equals(fieldName)) {
                response.title = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        response.succeeded = response.isOk();
        return response;
    }
}
