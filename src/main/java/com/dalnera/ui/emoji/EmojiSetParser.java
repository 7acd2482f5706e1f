/*
 * Reads one emoji-set object from a Jackson stream into a new EmojiSetItem, keeping only the id,
 * value and supported_emoji_set_index fields and skipping all others.
 */
package com.dalnera.ui.emoji;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class EmojiSetParser {
    public static EmojiSetItem parseFromJson(JsonParser jsonParser) throws IOException {
        EmojiSetItem emojiSetItem = new EmojiSetItem();
        // The caller must have the parser on the object's START_OBJECT. Any other token is skipped
        // together with its children, and null is returned.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name to its value. A JSON null for id or value is stored as
            // null rather than as the text "null".
            jsonParser.nextToken();
            if ("id".equals(fieldName)) {
                emojiSetItem.id = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("value".equals(fieldName)) {
                emojiSetItem.value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("supported_emoji_set_index".equals(fieldName)) {
                // Jackson's getValueAsInt gives 0 when the value cannot be converted to an int.
                emojiSetItem.supportedEmojiSetIndex = jsonParser.getValueAsInt();
            }
            // Does nothing for scalar values. For a nested object or array under an unknown key it
            // jumps to the matching end token, so the loop's next token is the next field name.
            jsonParser.skipChildren();
        }
        return emojiSetItem;
    }
}
