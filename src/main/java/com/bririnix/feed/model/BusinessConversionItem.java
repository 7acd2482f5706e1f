/*
 * Reads the unit from JSON one field at a time, keeping four text fields. A field that is absent
 * leaves its value null.
 */
package com.bririnix.feed.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The unit of the main feed that invites the user to switch to a business profile
 * (BUSINESS_CONVERSION_NETEGO row). Read from {"id", "title", "subtitle", "button_text"}.
 */
public class BusinessConversionItem {
    public String id;
    public String title;
    public String subtitle;
    public String buttonText;

    public static BusinessConversionItem parseFromJson(JsonParser parser) throws IOException {
        // A value that is not an object is skipped whole, even when it is an array. The resulting
        // null means FeedEntry makes no row from it.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        BusinessConversionItem item = new BusinessConversionItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // This moves from the field name onto its value, which the branches below read.
            parser.nextToken();
            if ("id".equals(fieldName)) {
                item.id = JsonRows.text(parser);
            } else if ("title".equals(fieldName)) {
                item.title = JsonRows.text(parser);
            } else if ("subtitle".equals(fieldName)) {
                item.subtitle = JsonRows.text(parser);
            } else if ("button_text".equals(fieldName)) {
                item.buttonText = JsonRows.text(parser);
            }
            // This does nothing after a plain value. After an object or array, it jumps to the
            // value's end, so the next field name is read next. For example,
            // {"id":"7","extra":{"a":1},"title":"T"} gives id "7" and title "T".
            parser.skipChildren();
        }
        return item;
    }
}
