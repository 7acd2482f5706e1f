package com.bririnix.reels.mention;

import com.bririnix.reels.sticker.ReelSticker;

import com.bririnix.reels.model.TappableObject;
import com.dalnera.user.account.User;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A mention of a user placed on a story item: a sticker that a tap on the item can hit.
 */
public class ReelMention extends ReelSticker {
    public User user;

    /** Builds a ReelMention from a JSON object; null when the current token is not START_OBJECT. */
    public static ReelMention parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelMention mention = new ReelMention();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("user".equals(fieldName)) {
                mention.user = User.parseUser(parser);
            } else {
                TappableObject.parseField(mention, fieldName, parser);
            }
            parser.skipChildren();
        }
        return mention;
    }
}
