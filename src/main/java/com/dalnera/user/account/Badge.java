package com.dalnera.user.account;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.user.json.UserJsonParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One linked entity of a biography: a mentioned user or a hashtag, as {@link #type} says.
 */
public final class Badge {
    public BadgeType type;
    public User user;
    public Hashtag hashtag;

    /**
     * Whether this badge mentions the given user.
     */
    public boolean matches(User other) {
        return this.type == BadgeType.USER && this.user != null && this.user.equals(other);
    }

    /**
     * Reads one entity object, {"user": {...}} or {"hashtag": {...}}; a non-object gives null.
     */
    public static Badge parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        Badge badge = new Badge();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("user".equals(fieldName)) {
                badge.type = BadgeType.USER;
                badge.user = UserJsonParser.parseUser(parser);
            } else if ("hashtag".equals(fieldName)) {
                badge.type = BadgeType.HASHTAG;
                badge.hashtag = HashtagParser.parseFromJson(parser);
            }
            parser.skipChildren();
        }
        return badge;
    }
}
