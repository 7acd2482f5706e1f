/*
 * Reads one survey page from a streaming JSON parser. It keeps the page's id and the items that
 * SurveyAnswer can parse into a known type.
 */
package com.bririnix.genericsurvey.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a fetched survey: its id (sent back with the answer) and its items.
 */
public class SurveyEntry {
    public String id;
    public final List<SurveyAnswer> answers = new ArrayList<>();

    public static SurveyEntry parseFromJson(JsonParser parser) throws IOException {
        // A value that is not an object is skipped whole, and null is returned so the caller can
        // drop it.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SurveyEntry entry = new SurveyEntry();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // This steps onto the field's value. The skipChildren call at the loop's end then
            // passes over any nested value that was not read.
            parser.nextToken();
            if ("id".equals(field)) {
                entry.id = parser.getValueAsString();
            } else if ("items".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    SurveyAnswer item = SurveyAnswer.parseFromJson(parser);
                    // Items whose type has no matching SurveyItemType are left out, for example an
                    // item with type "poll".
                    if (item != null && item.type != null) {
                        entry.answers.add(item);
                    }
                }
            }
            parser.skipChildren();
        }
        return entry;
    }
}
