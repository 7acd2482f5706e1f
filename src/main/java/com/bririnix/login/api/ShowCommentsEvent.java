package com.bririnix.login.api;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The answer to a password reset request: a message to show, or a title and body for a dialog;
 * on failure, the error message to show.
 */
public final class ShowCommentsEvent extends ActivityFeedResponse {
    public String title;
    public String body;
    public String errorMessage;

    public static ShowCommentsEvent parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ShowCommentsEvent response = new ShowCommentsEvent();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            String text = token == JsonToken.VALUE_NULL ? null : parser.getValueAsString();
            if ("title".equals(field)) {
                response.title = text;
            } else if ("body".equals(field)) {
                response.body = text;
            } else if ("error_message".equals(field)) {
                response.errorMessage = text;
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            parser.skipChildren();
        }
        // A failed request that gives no error message of its own shows its message.
        if (response.errorMessage == null && "fail".equals(response.status)) {
            response.errorMessage = response.message;
        }
        return response;
    }
}
