/*
 * Reads a TypingComment from a JSON object: client_subscription_id and media_id as nullable text,
 * commenter through CommenterUserParser, other keys skipped. It returns null, after skipping the
 * value, when the parser is not at an object start.
 */
package com.bririnix.feed.comments.typing;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class TypingCommentParser
{
    public static TypingComment parseFromJson(final JsonParser parser) throws IOException {
        TypingComment typingComment = null;
        final TypingComment typingComment2 = new TypingComment();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        }
        else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                final String e = parser.getCurrentName();
                parser.nextToken();
                if ("client_subscription_id".equals(e)) {
                    typingComment2.clientSubscriptionId = ((parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : parser.getText());
                }
                else if ("media_id".equals(e)) {
                    typingComment2.mediaId = ((parser.getCurrentToken() == JsonToken.VALUE_NULL) ? null : parser.getText());
                }
                else if ("commenter".equals(e)) {
                    // A commenter value that is not an object comes back as null, so commenter can
                    // be null even in a returned event.
                    typingComment2.commenter = CommenterUserParser.parseFromJson(parser);
                }
                parser.skipChildren();
            }
            typingComment = typingComment2;
        }
        return typingComment;
    }
}
