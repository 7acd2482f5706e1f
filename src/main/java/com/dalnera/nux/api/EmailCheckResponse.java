package com.dalnera.nux.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer to checking an e-mail address typed on a sign-up step: whether it is a valid address and still free, the address as the server reads it, the account that already holds it, and the key of the contact point (matched against the device's known accounts).
 */
public class EmailCheckResponse extends ActivityFeedResponse {
    public boolean valid;
    public boolean available;
    public String email;
    /** The username of the account that holds the address, or null. */
    public String existingAccount;
    public String contactKey;
    /** True when the check could not be made. */
    public boolean hasError;

    /** Returns null for a value that is not an object. */
    public static EmailCheckResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        EmailCheckResponse response = new EmailCheckResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("valid".equals(fieldName)) {
                response.valid = parser.getValueAsBoolean();
            } else if ("available".equals(fieldName)) {
                response.available = parser.getValueAsBoolean();
            } else if ("email".equals(fieldName)) {
                response.email = text(parser);
            } else if ("existing_account".equals(fieldName) || "username".equals(fieldName)) {
                response.existingAccount = text(parser);
            } else if ("contact_key".equals(fieldName)) {
                response.contactKey = text(parser);
            } else if ("error_type".equals(fieldName)) {
                response.errorType = text(parser);
                response.hasError = response.errorType != null;
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            parser.skipChildren();
        }
        return response;
    }

    static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
    }
}
