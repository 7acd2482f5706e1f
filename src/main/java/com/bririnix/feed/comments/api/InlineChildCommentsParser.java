/*
 * Parses an inline-replies response field by field with a Jackson streaming parser into an
 * InlineChildCommentsResponse. Each comment is read by CommentParser, and any field not named here
 * goes to JsonResponseParser.parseField.
 */
package com.bririnix.feed.comments.api;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentParser;
import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads one page of a comment's inline replies (media/{id}/comments/{id}/inline_child_comments/):
 * the replies, the parent comment, the counts and the cursors and flags of both ends.
 */
public final class InlineChildCommentsParser {
    private InlineChildCommentsParser() {
    }

    /**
     * Expects the parser to sit on the object's START_OBJECT token. Otherwise the value is skipped
     * and null is returned, so callers must handle null.
     */
    public static InlineChildCommentsResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        InlineChildCommentsResponse response = new InlineChildCommentsResponse();
        // Set before reading, so a response with no child_comments still has an empty list rather
        // than null.
        response.comments = new ArrayList<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Steps from the field name onto its value; every branch below reads from that value
            // token.
            parser.nextToken();
            if ("child_comments".equals(field)) {
                // A child_comments value that is not an array leaves the list empty. Replies that
                // CommentParser returns as null are dropped.
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        Comment comment = CommentParser.parseFromJson(parser);
                        if (comment != null) {
                            response.comments.add(comment);
                        }
                    }
                }
            } else if ("parent_comment".equals(field)) {
                response.caption = CommentParser.parseFromJson(parser);
            } else if ("child_comment_count".equals(field)) {
                response.commentCount = parser.getValueAsInt();
            } else if ("num_tail_child_comments".equals(field)) {
                response.anonymousCommentCount = parser.getValueAsInt();
            } else if ("has_more_tail_child_comments".equals(field)) {
                response.hasMore = parser.getValueAsBoolean();
            } else if ("has_more_head_child_comments".equals(field)) {
                response.hasMoreMin = parser.getValueAsBoolean();
            } else if ("next_max_child_cursor".equals(field)) {
                // getText on a JSON null token would give the string "null", so a null cursor is
                // kept as null.
                response.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("next_min_child_cursor".equals(field)) {
                response.nextMinId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            // Skips whatever an object or array value left unread. On a scalar, or on an array
            // already read to END_ARRAY, it does nothing, so the next nextToken lands on the
            // following field name.
            parser.skipChildren();
        }
        return response;
    }
}
