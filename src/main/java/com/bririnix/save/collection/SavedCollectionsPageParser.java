/*
 * Reads the collections-list JSON into a SavedCollectionsPage with the streaming parser, one field
 * at a time. Each collection entry is read by CollectionResponse.parseFromJson, and fields not
 * handled here go to JsonResponseParser.parseField.
 */
package com.bririnix.save.collection;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.save.model.CollectionResponse;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class SavedCollectionsPageParser {
    public static SavedCollectionsPage parseFromJson(JsonParser parser) throws IOException {
        SavedCollectionsPage result = null;
        SavedCollectionsPage page = new SavedCollectionsPage();
        // If the input is not an object, the value is skipped and null is returned instead of a
        // page.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                // Moves from the field name onto its value.
                parser.nextToken();
                if ("auto_load_more_enabled".equals(fieldName)) {
                    // getValueAsBoolean converts other values too, so 1 reads as true and a JSON
                    // null reads as false.
                    page.autoLoadMoreEnabled = parser.getValueAsBoolean();
                } else if ("next_max_id".equals(fieldName)) {
                    // An explicit JSON null keeps the field null. Any other value is taken as
                    // text, so the number 42 becomes "42".
                    page.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else if ("items".equals(fieldName)) {
                    List<SavedCollection> collections;
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        collections = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            SavedCollection collection = CollectionResponse.parseFromJson(parser);
                            // Entries the item parser returns as null are dropped, so the list can
                            // be shorter than the JSON array.
                            if (collection != null) {
                                collections.add(collection);
                            }
                        }
                    } else {
                        collections = null;
                    }
                    page.collections = collections;
                } else {
                    JsonResponseParser.parseField(page, fieldName, parser);
                }
                // Skips an object or array value that was left unread, so the loop goes on at the
                // next field name. For scalars, and for arrays already read up to their END_ARRAY,
                // it does nothing.
                parser.skipChildren();
            }
            result = page;
        }
        return result;
    }
}
