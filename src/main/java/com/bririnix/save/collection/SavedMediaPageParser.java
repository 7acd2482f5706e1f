/*
 * Reads a saved-items JSON page into a SavedMediaPage with the streaming parser, one field at a
 * time. Each item is read by SavedMediaParser.parseFromJson, and unknown fields are passed to
 * JsonResponseParser.parseField.
 */
package com.bririnix.save.collection;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.save.model.SavedItem;
import com.bririnix.save.model.SavedMediaParser;
import com.dalnera.api.request.JsonResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;

public final class SavedMediaPageParser {
    public static SavedMediaPage parseFromJson(JsonParser parser) throws IOException {
        SavedMediaPage result = null;
        SavedMediaPage page = new SavedMediaPage();
        // Input that is not an object is skipped and gives a null page.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
        } else {
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = parser.getCurrentName();
                parser.nextToken();
                if ("more_available".equals(fieldName)) {
                    // Boxed so that the field becomes non-null only when the key is present. A
                    // present but non-boolean value still converts, so 0 reads as false.
                    page.moreAvailable = Boolean.valueOf(parser.getValueAsBoolean());
                } else if ("auto_load_more_enabled".equals(fieldName)) {
                    page.autoLoadMoreEnabled = parser.getValueAsBoolean();
                } else if ("next_max_id".equals(fieldName)) {
                    // A JSON null stays null, and any other token is kept as its text.
                    page.nextMaxId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
                } else if ("items".equals(fieldName)) {
                    List<SavedItem> items;
                    if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                        items = new ArrayList<>();
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            SavedItem item = SavedMediaParser.parseFromJson(parser);
                            // Items parsed as null are not added.
                            if (item != null) {
                                items.add(item);
                            }
                        }
                    } else {
                        items = null;
                    }
                    page.items = items;
                } else if ("has_related_media".equals(fieldName)) {
                    page.hasRelatedMedia = parser.getValueAsBoolean();
                } else {
                    // Unhandled fields still reach the shared response fields through this call.
                    JsonResponseParser.parseField(page, fieldName, parser);
                }
                // Skips any object or array value that was left unread, so the next iteration
                // starts at a field name.
                parser.skipChildren();
            }
            result = page;
        }
        return result;
    }
}
