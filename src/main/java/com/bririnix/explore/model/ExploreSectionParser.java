/*
 * Builds an ExploreSection from a Jackson stream positioned on an object start, returning null for
 * any other token. Text fields turn a JSON null into null, cover_media goes to FeedItem's parser,
 * and labels are collected from an array. The type is mapped through ExploreSectionType.fromValue.
 * After the loop a missing type defaults to UNKNOWN, so a section returned from here never has a
 * null type.
 */
package com.bririnix.explore.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.feed.items.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExploreSectionParser {
    public static ExploreSection parseFromJson(JsonParser jp) throws IOException {
        ExploreSection result;
        ExploreSection section = new ExploreSection();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            result = null;
        } else {
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken();
                if ("id".equals(fieldName)) {
                    section.sectionId = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                } else if ("title".equals(fieldName)) {
                    section.title = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                } else if ("context".equals(fieldName)) {
                    section.context = jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getText();
                } else if ("cover_media".equals(fieldName)) {
                    section.coverMedia = FeedItem.parseFromJson(jp);
                } else if ("labels".equals(fieldName)) {
                    // A labels value that is not an array, such as null or a string, leaves labels
                    // null; an empty array gives an empty list.
                    List<String> labels = null;
                    if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                        for (labels = new ArrayList<>(); jp.nextToken() != JsonToken.END_ARRAY; ) {
                            String label;
                            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                label = null;
                            } else {
                                label = jp.getText();
                            }

                            // Null entries are dropped, so ["a", null, "b"] yields a two-element
                            // list.
                            if (label != null) {
                                labels.add(label);
                            }
                        }
                    }

                    section.labels = labels;
                } else if ("type".equals(fieldName)) {
                    // A JSON null gives a null string here, which fromValue maps to UNKNOWN.
                    section.type = ExploreSectionType.fromValue(jp.getValueAsString());
                }

                // Skips a nested value left unread, such as an object under an unknown field.
                // After the labels loop the parser sits on END_ARRAY, so this does nothing.
                jp.skipChildren();
            }

            if (section.type == null) {
                section.type = ExploreSectionType.UNKNOWN;
            }

            result = section;
        }

        return result;
    }
}
