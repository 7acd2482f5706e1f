/*
 * Parses one paragraph object into a StyledText with its text and a TextBlockType style, ignoring
 * other fields. A value that is not an object is skipped and gives null.
 */
package com.dalnera.consent;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StyledTextParser {
    public static StyledText parseFromJson(JsonParser parser) throws java.io.IOException {
        StyledText styledText = new StyledText();
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("text".equals(fieldName)) {
                // The null check is needed because getText on a JSON null would return the literal
                // text null.
                styledText.text = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null;
            } else if ("style".equals(fieldName)) {
                styledText.style = TextBlockType.fromKey(parser.getValueAsString());
            }
            parser.skipChildren();
        }
        return styledText;
    }
}
