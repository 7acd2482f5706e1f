package com.bririnix.feed.comments.typing;

import com.a.a.a.l;
import com.a.a.a.o;

public final class TypingCommentParser
{
    /**
     * Returns null unless the current token is START_OBJECT. String fields accept JSON null,
     * commenter goes through CommenterUserParser, and unknown fields are ignored.
     */
    public static TypingComment parseFromJson(final l parser) {
        TypingComment typingComment = null;
        final TypingComment typingComment2 = new TypingComment();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
        }
        else {
            while (parser.a() != o.END_OBJECT) {
                final String e = parser.e();
                parser.a();
                if ("client_subscription_id".equals(e)) {
                    typingComment2.clientSubscriptionId = ((parser.d() == o.VALUE_NULL) ? null : parser.g());
                }
                else if ("media_id".equals(e)) {
                    typingComment2.mediaId = ((parser.d() == o.VALUE_NULL) ? null : parser.g());
                }
                else if ("commenter".equals(e)) {
                    typingComment2.commenter = CommenterUserParser.parseFromJson(parser);
                }
                parser.c();
            }
            typingComment = typingComment2;
        }
        return typingComment;
    }
}
