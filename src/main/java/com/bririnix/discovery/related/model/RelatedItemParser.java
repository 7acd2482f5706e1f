/*
 * Builds a RelatedItem from a Jackson stream positioned on its opening object token. It reads id,
 * name and type as text, and a JSON null becomes null; the enum is resolved later by getType().
 */
package com.bririnix.discovery.related.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RelatedItemParser {
    public static RelatedItem parseFromJson(JsonParser jp) throws IOException {
        RelatedItem result;
        RelatedItem item = new RelatedItem();
        // Any other starting token yields null, and skipChildren moves past an array so the caller
        // stays in step.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // Moves from the field name to its value.
                jp.nextToken();
                if ("id".equals(fieldName)) {
                    item.itemId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                } else if ("name".equals(fieldName)) {
                    item.name = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                } else if ("type".equals(fieldName)) {
                    item.typeName = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                }

                // Skips a nested object or array under an unknown field, so the next loop step
                // reads the following field name.
                jp.skipChildren();
            }

            result = item;
        }

        return result;
    }
}
