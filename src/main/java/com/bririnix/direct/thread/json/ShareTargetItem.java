/*
 * Parses one share target object: the key "thread" or "user" sets the type, the thread goes
 * through ThreadParser and the user through User.parseUser, and other keys are skipped.
 */
package com.bririnix.direct.thread.json;

import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One entry of the server's share targets: a thread ({"thread": {...}}) or a user ({"user": {...}}).
 */
public final class ShareTargetItem {
    public ShareTargetType type;
    public ThreadActivityEvent thread;
    public User user;

    public static ShareTargetItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ShareTargetItem item = new ShareTargetItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("thread".equals(field)) {
                item.thread = ThreadParser.parseFromJson(parser);
                // If an object has both keys, the type follows the later one while both fields
                // stay set.
                item.type = ShareTargetType.THREAD;
            } else if ("user".equals(field)) {
                item.user = User.parseUser(parser);
                item.type = ShareTargetType.USER;
            }
            parser.skipChildren();
        }
        // An object with neither key gives null, which ShareTargetsResponse drops.
        return item.type == null ? null : item;
    }
}
