/*
 * Reads one JSON object into a PendingSave by matching each field name to a member. Absent fields
 * keep their defaults, and unknown ones, nested structures included, are skipped whole by
 * skipChildren.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.save.target.SaveTargetType;

import java.util.HashMap;
import java.io.IOException;

public final class PendingSaveParser {
    public static PendingSave parseFromJson(JsonParser jsonParser) throws IOException {
        String result;
        HashMap map;
        PendingSave parsedObject = new PendingSave();
        // Returns null for a value that is not an object, which lets list callers drop it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the field name onto its value token.
            jsonParser.nextToken();
            if ("creation_time".equals(fieldName)) {
                // A value that can't be read as a long gives 0.
                parsedObject.creationTime = jsonParser.getValueAsLong();
            } else if ("saved_id".equals(fieldName)) {
                // A JSON null gives null; any other scalar is stored as its text.
                result = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                parsedObject.savedId = result;
            } else if ("save_intention".equals(fieldName)) {
                result = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                parsedObject.saveIntention = result;
            } else if ("radio_type".equals(fieldName)) {
                result = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                parsedObject.radioType = result;
            } else if ("saved_item_type".equals(fieldName)) {
                // The text must be a name that SaveTargetType.valueOf accepts, or it throws and
                // the whole parse fails.
                parsedObject.savedItemType = SaveTargetType.valueOf(jsonParser.getValueAsString());
            } else if ("params".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                    map = new HashMap();
                    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                        String key = jsonParser.getText();
                        jsonParser.nextToken();
                        // An explicit null keeps the key with a null value.
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            map.put(key, null);
                        } else {
                            String value;
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                value = null;
                            } else {
                                // Numbers and booleans are stored as text; for example, 5 becomes
                                // "5".
                                value = jsonParser.getText();
                            }
                            if (value != null) {
                                map.put(key, value);
                            }
                        }
                    }
                } else {
                    // A value that is not an object, such as null, makes params null rather than
                    // empty.
                    map = null;
                }
                parsedObject.params = map;
            }
            jsonParser.skipChildren();
        }
        return parsedObject;
    }

}
