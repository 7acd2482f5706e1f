/*
 * Builds a ConsentItem from a Jackson streaming parser positioned on the item's START_OBJECT. It
 * reads known fields by name, ignores the rest, and hands paragraph entries to StyledTextParser.
 */
package com.dalnera.consent;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;

public final class ConsentItemParser {
    public static ConsentItem parseFromJson(JsonParser parser) throws java.io.IOException {
        ConsentItem consentItem = new ConsentItem();
        // A value that is not an object, such as null or an array, is skipped whole and yields
        // null rather than an empty item.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("consent_key".equals(fieldName)) {
                consentItem.consentKey = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null;
            } else if ("consent_state".equals(fieldName)) {
                // getValueAsInt gives 0 for a JSON null or non-numeric text, so those become
                // NOTSEEN; numbers outside 0 to 5 become null.
                consentItem.consentState = ConsentState.fromValue(parser.getValueAsInt());
            } else if ("content_type".equals(fieldName)) {
                consentItem.contentType = ContentType.fromKey(parser.getValueAsString());
            } else if ("consent_age".equals(fieldName)) {
                consentItem.consentAge = parser.getValueAsInt();
            } else if ("headline".equals(fieldName)) {
                consentItem.headline = parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null;
            } else if ("paragraphs".equals(fieldName)) {
                ArrayList<StyledText> arrayList = null;
                // A value that is not an array, such as null, leaves paragraphs null, while []
                // gives an empty list; elements that are not objects are dropped because
                // StyledTextParser returns null for them.
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    arrayList = new ArrayList<>();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        StyledText styledText = StyledTextParser.parseFromJson(parser);
                        if (styledText != null) {
                            arrayList.add(styledText);
                        }
                    }
                }
                consentItem.paragraphs = arrayList;
            }
            // Skips the nested content of an unread object or array so the next token is the
            // following field name; after a scalar or a fully read array it moves nothing.
            parser.skipChildren();
        }
        return consentItem;
    }
}
