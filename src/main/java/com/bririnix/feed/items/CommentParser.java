/*
 * Reads one comment object from a Jackson token stream into a Comment, field by field. Preview
 * replies are read by calling itself, and each reply is linked to its parent. Afterwards, id and
 * pk are filled from each other and author is set to user.
 */
package com.bririnix.feed.items;

import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a comment object of the API (a caption is one too) into a {@link Comment}.
 */
public final class CommentParser {
    private CommentParser() {
    }

    /** Returns null unless the parser stands on a START_OBJECT; unknown fields are skipped. */
    public static Comment parseFromJson(JsonParser parser) throws IOException {
        // Skipping a non-object value leaves the caller's next nextToken on the following array
        // element, so a null or scalar entry is dropped instead of breaking the loop.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Comment comment = new Comment();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the field name onto its value; isNull lets a JSON null be stored as null
            // instead of its text.
            parser.nextToken();
            boolean isNull = parser.getCurrentToken() == JsonToken.VALUE_NULL;
            if ("pk".equals(field)) {
                comment.pk = isNull ? null : parser.getText();
            } else if ("id".equals(field)) {
                comment.id = isNull ? null : parser.getText();
            } else if ("text".equals(field)) {
                comment.text = isNull ? null : parser.getText();
            } else if ("media_id".equals(field)) {
                comment.mediaId = isNull ? null : parser.getText();
            } else if ("user".equals(field)) {
                comment.user = UserJsonParser.parseUser(parser);
            } else if ("created_at".equals(field)) {
                comment.createdAt = parser.getValueAsLong();
            } else if ("parent_comment_id".equals(field)) {
                comment.parentId = isNull ? null : parser.getText();
            } else if ("child_comment_count".equals(field)) {
                comment.replyCount = parser.getValueAsInt();
            } else if ("comment_like_count".equals(field)) {
                comment.likeCount = parser.getValueAsInt();
            } else if ("has_liked_comment".equals(field)) {
                comment.liked = parser.getValueAsBoolean();
                comment.hasLiked = comment.liked;
            } else if ("did_report_as_spam".equals(field)) {
                comment.flagged = parser.getValueAsBoolean();
            } else if ("has_translation".equals(field)) {
                comment.canTranslate = parser.getValueAsBoolean();
            } else if ("type".equals(field)) {
                // 1 marks a caption; every other value is a comment.
                comment.kind = parser.getValueAsInt() == 1 ? CommentKind.CAPTION : CommentKind.COMMENT;
            } else if ("preview_child_comments".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                CommentThread thread = new CommentThread();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each reply is read the same way from its own START_OBJECT; entries that are
                    // not objects come back null and are left out.
                    Comment reply = parseFromJson(parser);
                    if (reply != null) {
                        reply.parentComment = comment;
                        thread.replies.add(reply);
                    }
                }
                // Once set, this thread replaces the comment's own empty reply thread in
                // getThread.
                comment.inlineThread = thread;
            }
            // Moves past any object or array value that was not read, so the next nextToken lands
            // on the next field name.
            parser.skipChildren();
        }
        // pk starts as a local key, so a comment with neither field takes that local key as its
        // id.
        if (comment.id == null) {
            comment.id = comment.pk;
        }
        // This runs only when the JSON sent "pk": null; if pk is simply absent, the comment keeps
        // its local key even when an id arrived.
        if (comment.pk == null) {
            comment.pk = comment.id;
        }
        comment.author = comment.user;
        return comment;
    }
}
