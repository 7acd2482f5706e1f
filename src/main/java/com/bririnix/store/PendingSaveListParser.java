/*
 * Reads a JSON object into a PendingSaveList, keeping only the pending_saves array and handing
 * each of its elements to PendingSaveParser. The parser must start on the object's START_OBJECT
 * token and finishes on its END_OBJECT, skipping every other field whole.
 */
package com.bririnix.store;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class PendingSaveListParser {
    public static PendingSaveList parseFromJson(JsonParser jsonParser) throws IOException {
        PendingSaveList parsedObject = new PendingSaveList();
        // Any other starting token, a JSON null included, is skipped and gives null rather than an
        // empty list.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        List pendingSaves;
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            if ("pending_saves".equals(fieldName)) {
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    pendingSaves = new ArrayList();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        PendingSave value = PendingSaveParser.parseFromJson(jsonParser);
                        // Elements that PendingSaveParser rejects are dropped; for example,
                        // [{...}, 7] yields a one-item list.
                        if (value != null) {
                            pendingSaves.add(value);
                        }
                    }
                } else {
                    pendingSaves = null;
                }
                parsedObject.pendingSaves = pendingSaves;
            }
            jsonParser.skipChildren();
        }
        return parsedObject;
    }

}
