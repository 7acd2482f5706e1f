package com.dalnera.ui.emoji;

import com.a.a.a.l;
import com.a.a.a.o;

public final class EmojiSetParser {
    /**
     * Returns null when the parser is not positioned on an object start.
     */
    public static EmojiSetItem parseFromJson(l jsonParser) {
        EmojiSetItem emojiSetItem = new EmojiSetItem();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        // Fields other than the three below are ignored. A JSON null gives a null string for "id"
        // and "value".
        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            if ("id".equals(fieldName)) {
                emojiSetItem.id = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("value".equals(fieldName)) {
                emojiSetItem.value = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("supported_emoji_set_index".equals(fieldName)) {
                emojiSetItem.supportedEmojiSetIndex = jsonParser.l();
            }
            jsonParser.c();
        }
        return emojiSetItem;
    }
}
