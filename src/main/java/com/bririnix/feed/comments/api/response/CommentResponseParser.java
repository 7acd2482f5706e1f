package com.bririnix.feed.comments.api.response;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.feed.items.CommentParser;
import com.dalnera.api.base.JsonResponseParser;

public final class CommentResponseParser
{
    /**
     * Returns null unless the current token is START_OBJECT. Fields other than comment and
     * comments_disabled are handed to JsonResponseParser.parseField with the response.
     */
    public static CommentResponse parseFromJson(l parser) {
        CommentResponse response = new CommentResponse();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            response = null;
        }
        else {
            while (parser.a() != o.END_OBJECT) {
                String fieldName = parser.e();
                parser.a();
                if ("comment".equals(fieldName)) {
                    response.comment = CommentParser.parseFromJson(parser);
                }
                else if ("comments_disabled".equals(fieldName)) {
                    response.commentsDisabled = parser.o();
                }
                else {
                    JsonResponseParser.parseField(response, fieldName, parser);
                }
                parser.c();
            }
        }
        return response;
    }
}
