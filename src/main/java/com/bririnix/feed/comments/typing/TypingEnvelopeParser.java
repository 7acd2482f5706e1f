package com.bririnix.feed.comments.typing;

import com.a.a.a.l;
import com.a.a.a.o;

public final class TypingEnvelopeParser
{
    /**
     * Returns null unless the current token is START_OBJECT. Only comment_typing_indicator_event
     * is read; every other field is ignored.
     */
    public static TypingEnvelope parseFromJson(final l parser) {
        TypingEnvelope typingEnvelope = null;
        final TypingEnvelope typingEnvelope2 = new TypingEnvelope();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
        }
        else {
            while (parser.a() != o.END_OBJECT) {
                final String e = parser.e();
                parser.a();
                if ("comment_typing_indicator_event".equals(e)) {
                    typingEnvelope2.comment = TypingCommentParser.parseFromJson(parser);
                }
                parser.c();
            }
            typingEnvelope = typingEnvelope2;
        }
        return typingEnvelope;
    }
}
