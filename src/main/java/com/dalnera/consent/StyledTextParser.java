package com.dalnera.consent;

import com.a.a.a.l;
import com.a.a.a.o;

public final class StyledTextParser {
    /**
     * Returns null when the current value is not an object. A JSON null text stays null, and
     * fields other than text and style are ignored.
     */
    public static StyledText parseFromJson(l parser) {
        StyledText styledText = new StyledText();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("text".equals(fieldName)) {
                styledText.text = parser.d() != o.VALUE_NULL ? parser.g() : null;
            } else if ("style".equals(fieldName)) {
                styledText.style = TextBlockType.fromKey(parser.p());
            }
            parser.c();
        }
        return styledText;
    }
}
