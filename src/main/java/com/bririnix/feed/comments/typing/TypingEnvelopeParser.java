/*
 * Reads the outer realtime typing payload, taking only comment_typing_indicator_event through
 * TypingCommentParser and skipping every other key. It returns null after skipping when the
 * current token is not an object start, and comment stays null when that key is absent.
 */
package com.bririnix.feed.comments.typing;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class TypingEnvelopeParser
{
    public static TypingEnvelope parseFromJson(final JsonParser parser) throws IOException {
        TypingEnvelope typingEnvelope = null;
        final TypingEnvelope typingEnvelope2 = new TypingEnvelope();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        }
        else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                final String e = parser.getCurrentName();
                parser.nextToken();
                if ("comment_typing_indicator_event".equals(e)) {
                    typingEnvelope2.comment = TypingCommentParser.parseFromJson(parser);
                }
                parser.skipChildren();
            }
            typingEnvelope = typingEnvelope2;
        }
        return typingEnvelope;
    }
}
