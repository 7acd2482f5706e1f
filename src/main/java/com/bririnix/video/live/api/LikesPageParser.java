/*
 * Reads one page of replay likes into a LikesPage. parseFromJson walks the top-level object and
 * passes each offset's value to parseLikeInfo, which passes each liker to ViewerParser. Both
 * levels step to a field name, then to its value, read the fields they know, and call skipChildren
 * so any other object or array is passed over whole.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads a page of replay likes: {"starting_offset", "ending_offset", "next_fetch_offset",
 * "likes": {offset: {"like_count", "burst_likes", "likers": [{"user_id", "profile_pic_url", "count"}, ...]}}}.
 */
public final class LikesPageParser {
    private LikesPageParser() {
    }

    /**
     * The parser must already be on the page's START_OBJECT; on any other token it skips that
     * value and returns null.
     */
    public static LikesPage parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LikesPage page = new LikesPage();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("starting_offset".equals(field)) {
                // getValueAsInt gives 0 for a value it cannot convert, such as null or an object.
                page.startingOffset = parser.getValueAsInt();
            } else if ("ending_offset".equals(field)) {
                page.endingOffset = parser.getValueAsInt();
            } else if ("next_fetch_offset".equals(field)) {
                page.nextFetchOffset = parser.getValueAsInt();
            } else if ("likes".equals(field) && token == JsonToken.START_OBJECT) {
                // A repeated likes field replaces the earlier map, and a repeated offset key keeps
                // the last entry read.
                page.likes = new HashMap<>();
                while (parser.nextToken() != JsonToken.END_OBJECT) {
                    String offset = parser.getCurrentName();
                    parser.nextToken();
                    LiveLikeInfo info = parseLikeInfo(parser);
                    // An offset whose value is not an object is dropped; parseLikeInfo has already
                    // skipped its value.
                    if (info != null) {
                        page.likes.put(offset, info);
                    }
                }
            }
            // After the likes loop the parser is on END_OBJECT, where skipChildren does nothing;
            // on an unread START_OBJECT or START_ARRAY it skips the whole value.
            parser.skipChildren();
        }
        return page;
    }

    private static LiveLikeInfo parseLikeInfo(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LiveLikeInfo info = new LiveLikeInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            if ("like_count".equals(field)) {
                info.likeCount = parser.getValueAsInt();
            } else if ("burst_likes".equals(field)) {
                info.burstCount = parser.getValueAsInt();
            } else if ("likers".equals(field) && token == JsonToken.START_ARRAY) {
                info.likers = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    Viewer liker = ViewerParser.parseFromJson(parser);
                    if (liker != null) {
                        info.likers.add(liker);
                    }
                }
            }
            parser.skipChildren();
        }
        return info;
    }
}
