/*
 * Reads one live comment object from a streaming Jackson parser that sits on its opening token,
 * filling offset, the nested feed comment and the pin event, and skipping any other field. A token
 * other than an object start has its subtree skipped and yields null.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class CommentParser {
    public static LiveComment parseFromJson(JsonParser jsonParser) throws IOException {
        LiveComment liveComment = new LiveComment();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            liveComment = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("offset".equals(fieldName)) {
                    liveComment.offset = jsonParser.getValueAsInt();
                } else if ("comment".equals(fieldName)) {
                    liveComment.comment = com.bririnix.feed.items.CommentParser.parseFromJson(jsonParser);
                } else if ("event".equals(fieldName)) {
                    String event = jsonParser.getValueAsString();
                    // Event matching ignores case: "PIN" gives PIN and "Unpin" gives UNPIN, while
                    // a missing string or any other word, such as "edit", gives NONE.
                    if (event == null) {
                        liveComment.event = CommentEntryType.NONE;
                    } else if (event.equalsIgnoreCase("pin")) {
                        liveComment.event = CommentEntryType.PIN;
                    } else if (event.equalsIgnoreCase("unpin")) {
                        liveComment.event = CommentEntryType.UNPIN;
                    } else {
                        liveComment.event = CommentEntryType.NONE;
                    }
                }
                // Jumps over an object or array value that no branch read, so its nested names are
                // never taken for fields of this comment.
                jsonParser.skipChildren();
            }
        }
        return liveComment;
    }
}
