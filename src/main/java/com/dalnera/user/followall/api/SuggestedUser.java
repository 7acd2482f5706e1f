package com.dalnera.user.followall.api;

import com.dalnera.user.account.User;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.RecommendedUserParser;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A user suggested to follow, with the line that says why ({"user": {...}, "social_context": ...}).
 */
public final class SuggestedUser {
    public final User user;
    public final String socialContext;

    public SuggestedUser(User user, String socialContext) {
        this.user = user;
        this.socialContext = socialContext;
    }

    /** Null for an entry without a user. */
    public static SuggestedUser parseFromJson(JsonParser parser) throws IOException {
        RecommendedUser entry = RecommendedUserParser.parseFromJson(parser);
        return entry == null ? null : new SuggestedUser(entry.user, entry.socialContext);
    }
}
