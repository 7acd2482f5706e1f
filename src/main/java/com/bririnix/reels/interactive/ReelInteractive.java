/*
 * Parses a story item's tappable location or hashtag sticker from the server's JSON, handing every
 * other key to TappableObject.parseField.
 */
package com.bririnix.reels.interactive;

import com.bririnix.reels.model.TappableObject;
import com.bririnix.reels.sticker.ReelSticker;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.hashtag.HashtagParser;
import com.dalnera.model.venue.Venue;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A tappable location or hashtag sticker of a story item.
 */
public class ReelInteractive extends ReelSticker {
    public Venue location;
    public Hashtag hashtag;

    /** Reads {"location": {...} | "hashtag": {...}, x, y, width, height, rotation, ...}. */
    public static ReelInteractive parseFromJson(JsonParser parser) throws IOException {
        // Anything but an object is skipped whole, so an array value does not leave the caller's
        // parser inside it.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ReelInteractive sticker = new ReelInteractive();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("location".equals(fieldName)) {
                sticker.location = Venue.fromJson(parser, true);
            } else if ("hashtag".equals(fieldName)) {
                sticker.hashtag = HashtagParser.parseFromJson(parser);
            } else {
                TappableObject.parseField(sticker, fieldName, parser);
            }
            // Jackson's skipChildren skips a nested value the helper left unread and does nothing
            // on a scalar or end token, so each pass starts at the next key.
            parser.skipChildren();
        }
        return sticker;
    }
}
