package com.bririnix.video.live.api;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentParser;
import com.bririnix.feed.items.SendStatus;
import com.bririnix.video.live.model.LiveWaveComment;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The new comments of a live broadcast: {"comments": [...], "system_comments": [...],
 * "comment_muted": 0 or 1}; the system comments are the viewers who joined.
 */
public final class LiveCommentsResponse extends ActivityFeedResponse {
    public List<Comment> comments;
    public List<Comment> systemComments;
    /** The broadcaster has turned commenting off. */
    public boolean commentMuted;

    public static LiveCommentsResponse parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LiveCommentsResponse response = new LiveCommentsResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if (("comments".equals(field) || "system_comments".equals(field)) && token == JsonToken.START_ARRAY) {
                List<Comment> list = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Comment comment = CommentParser.parseFromJson(parser);
                    if (comment != null) {
                        list.add("comments".equals(field) ? comment : joined(comment));
                    }
                }
                if ("comments".equals(field)) {
                    response.comments = list;
                } else {
                    response.systemComments = list;
                }
            } else if ("comment_muted".equals(field)) {
                response.commentMuted = parser.getValueAsInt() == 1;
            } else {
                JsonResponseParser.parseField(response, field, parser);
            }
            parser.skipChildren();
        }
        return response;
    }

    /** A system comment of the broadcast: a viewer who joined it, as the comment list shows one. */
    private static Comment joined(Comment comment) {
        LiveWaveComment joined = new LiveWaveComment();
        joined.id = comment.id;
        joined.pk = comment.pk;
        joined.text = comment.text;
        joined.user = comment.user;
        joined.createdAt = comment.createdAt;
        joined.sendStatus = SendStatus.SingleUserJoined;
        joined.type = SendStatus.SingleUserJoined;
        // Not waved at yet: the broadcaster's row offers the wave button. A viewer gets its own row
        // once the broadcaster waved at it: the wave plays on it.
        joined.waveCount = 1;
        return joined;
    }
}
