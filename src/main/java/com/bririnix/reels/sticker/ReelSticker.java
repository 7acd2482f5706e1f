package com.bririnix.reels.sticker;

import com.bririnix.reels.model.TappableObject;
import com.bririnix.reels.poll.Poll;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A sticker placed on a story item; a polling sticker carries its poll.
 */
public class ReelSticker extends TappableObject {
    public Poll poll;

    /** Builds a ReelSticker from a JSON object; null when the current token is not START_OBJECT. */
    public static ReelSticker parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelSticker sticker = new ReelSticker();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("poll_sticker".equals(fieldName)) {
                sticker.poll = Poll.parseFromJson(parser);
            } else {
                TappableObject.parseField(sticker, fieldName, parser);
            }
            parser.skipChildren();
        }
        return sticker;
    }
}
