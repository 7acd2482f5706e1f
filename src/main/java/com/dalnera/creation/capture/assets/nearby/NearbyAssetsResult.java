/*
 * Reads a nearby-assets JSON reply, pulled token by token from a Jackson streaming parser, into a
 * list of sticker groups. parseFromJson creates the result and passes it to readFields, which
 * subclasses reuse to fill their own instances. The parser must already sit on the reply's
 * START_OBJECT token.
 */
package com.dalnera.creation.capture.assets.nearby;

import com.dalnera.creation.capture.assets.model.StickerGroup;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The nearby assets reply: the sticker groups offered where the user is ("sticker_groups").
 */
public class NearbyAssetsResult {
    public final List<StickerGroup> stickerGroups = new ArrayList<>();

    public static NearbyAssetsResult parseFromJson(JsonParser parser) throws IOException {
        NearbyAssetsResult result = new NearbyAssetsResult();
        readFields(result, parser);
        return result;
    }

    /** Reads the reply object into result; unknown fields are skipped. */
    protected static void readFields(NearbyAssetsResult result, JsonParser parser) throws IOException {
        // Any value that is not an object is skipped whole, so the list stays empty.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("sticker_groups".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // StickerGroup.parseFromJson gets each element's first token and must stop on that
                // element's last token, so the next call to nextToken reaches the next element or
                // END_ARRAY.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    StickerGroup group = StickerGroup.parseFromJson(parser);
                    if (group != null) {
                        result.stickerGroups.add(group);
                    }
                }
            }
            // After the array the parser is on END_ARRAY, so this does nothing; any other object
            // or array value is skipped whole, so the loop lands on the next field name.
            parser.skipChildren();
        }
    }
}
