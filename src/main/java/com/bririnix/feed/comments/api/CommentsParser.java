/*
 * Streams a comments JSON object into a CommentsResponse with Jackson, starting with the parser on
 * the object's opening token. Each field name is read, the parser moves to its value, and the
 * value is stored by name. skipChildren then passes over any object or array left unread. Comment
 * arrays and the caption go to CommentParser; names not listed here go to
 * JsonResponseParser.parseField for the base response fields.
 */
package com.bririnix.feed.comments.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.comments.model.CommentPreviewMode;
import com.bririnix.feed.comments.model.CommentSortOrder;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentParser;
import com.dalnera.api.request.JsonResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CommentsParser {
    public static CommentsResponse parseFromJson(JsonParser jsonParser) throws IOException {
        CommentsResponse commentsResponse = new CommentsResponse();
        // Any other starting token, such as an array or null, yields null rather than an empty
        // response; skipChildren passes over the value if it is a container.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value, which every branch below reads as the
            // current token.
            jsonParser.nextToken();
            List<Comment> arrayList;
            if ("comments".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    arrayList = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        Comment comment = CommentParser.parseFromJson(jsonParser);
                        // Entries that CommentParser returns null for are dropped, so the list can
                        // be shorter than the JSON array.
                        if (comment != null) {
                            arrayList.add(comment);
                        }
                    }
                } else {
                    // A non-array value, such as JSON null, leaves the list null instead of empty;
                    // the later skipChildren passes over an object value.
                    arrayList = null;
                }
                commentsResponse.comments = arrayList;
            } else if ("preview_comments".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    arrayList = new ArrayList<>();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        Comment comment = CommentParser.parseFromJson(jsonParser);
                        if (comment != null) {
                            arrayList.add(comment);
                        }
                    }
                } else {
                    arrayList = null;
                }
                commentsResponse.previewComments = arrayList;
            } else if ("comment_count".equals(fieldName)) {
                // Jackson's getValueAsInt gives 0 for values it cannot convert, and
                // getValueAsBoolean gives false.
                commentsResponse.commentCount = jsonParser.getValueAsInt();
            } else if ("anonymous_comment_count".equals(fieldName)) {
                commentsResponse.anonymousCommentCount = jsonParser.getValueAsInt();
            } else if ("comments_disabled".equals(fieldName)) {
                commentsResponse.commentsDisabled = jsonParser.getValueAsBoolean();
            } else if ("has_more_comments".equals(fieldName)) {
                commentsResponse.hasMoreComments = jsonParser.getValueAsBoolean();
            } else if ("has_more_headload_comments".equals(fieldName)) {
                commentsResponse.hasMoreHeadload = jsonParser.getValueAsBoolean();
            } else if ("initiate_at_top".equals(fieldName)) {
                commentsResponse.initiateAtTop = jsonParser.getValueAsBoolean();
            } else if ("media_header_display".equals(fieldName)) {
                commentsResponse.mediaHeaderDisplay = CommentPreviewMode.fromValue(jsonParser.getValueAsString());
            } else if ("sort_order".equals(fieldName)) {
                commentsResponse.sortOrder = CommentSortOrder.fromValue(jsonParser.getValueAsString());
            } else if ("insert_new_comment_to_top".equals(fieldName)) {
                commentsResponse.insertNewCommentToTop = jsonParser.getValueAsBoolean();
            } else if ("caption".equals(fieldName)) {
                commentsResponse.caption = CommentParser.parseFromJson(jsonParser);
            } else {
                String cursor = null;
                if ("next_max_id".equals(fieldName)) {
                    // An explicit JSON null clears the cursor; any other scalar is kept as text,
                    // so a numeric cursor 123 becomes "123".
                    if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                        cursor = jsonParser.getText();
                    }
                    commentsResponse.nextMaxId = cursor;
                } else if ("next_min_id".equals(fieldName)) {
                    if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                        cursor = jsonParser.getText();
                    }
                    commentsResponse.nextMinId = cursor;
                } else {
                    // Every other name, whether the base class knows it or not, is passed on with
                    // the parser positioned at its value.
                    JsonResponseParser.parseField(commentsResponse, fieldName, jsonParser);
                }
            }
            // After an array branch the current token is END_ARRAY, so this does nothing there; it
            // matters for object or array values that no branch consumed.
            jsonParser.skipChildren();
        }
        return commentsResponse;
    }
}
