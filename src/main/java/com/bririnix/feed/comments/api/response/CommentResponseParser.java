/*
 * Reads a comment post response from a streaming JSON parser positioned at its opening brace, or
 * returns null after skipping any other value. The keys comment and comments_disabled fill
 * CommentResponse's own fields; every other key goes to the shared JsonResponseParser.parseField.
 */
package com.bririnix.feed.comments.api.response;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.CommentParser;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class CommentResponseParser
{
    public static CommentResponse parseFromJson(JsonParser parser) throws IOException {
        CommentResponse response = new CommentResponse();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            response = null;
        }
        else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("comment".equals(fieldName)) {
                    response.comment = CommentParser.parseFromJson(parser);
                }
                else if ("comments_disabled".equals(fieldName)) {
                    response.commentsDisabled = parser.getValueAsBoolean();
                }
                else {
                    JsonResponseParser.parseField(response, fieldName, parser);
                }
                // For a scalar this does nothing; for an object or array left unread it moves to
                // its end, so the next nextToken lands on a field name.
                parser.skipChildren();
            }
        }
        return response;
    }
}
