/*
 * Parses a page of a thread's visual messages: "items" through DirectItemParser with nulls
 * dropped, three cursors, a has-older flag and a count, while unknown fields are skipped. Several
 * members accept two field names, so either form of the page parses the same way.
 */
package com.bririnix.direct.thread.json;

import com.bririnix.direct.model.DirectItemParser;
import com.bririnix.direct.model.DirectMessage;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of a thread's visual messages, with the cursors around it and the thread's visual count.
 */
public final class VisualMessagesPage {
    public List<DirectMessage> items = new ArrayList<>();
    public String cursor;
    public String nextCursor;
    public String prevCursor;
    /**
     * Boxed but defaulted to FALSE, and parsing only ever assigns it a boxed boolean, so it is not
     * null after parsing.
     */
    public Boolean hasOlder = Boolean.FALSE;
    public int visualMessageCount;

    public static VisualMessagesPage parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        VisualMessagesPage page = new VisualMessagesPage();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("items".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    DirectMessage item = DirectItemParser.parseFromJson(parser);
                    if (item != null) {
                        page.items.add(item);
                    }
                }
            } else if ("cursor".equals(field) || "oldest_cursor".equals(field)) {
                // cursor and oldest_cursor both set cursor; when both appear, the later one wins.
                page.cursor = text(parser);
            } else if ("next_cursor".equals(field)) {
                page.nextCursor = text(parser);
            } else if ("prev_cursor".equals(field)) {
                page.prevCursor = text(parser);
            } else if ("has_older".equals(field) || "more_available".equals(field)) {
                // has_older and more_available likewise share hasOlder, and the later one wins.
                page.hasOlder = parser.getValueAsBoolean();
            } else if ("visual_message_count".equals(field)) {
                // Stays 0 when visual_message_count is missing.
                page.visualMessageCount = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return page;
    }

    /**
     * Returns null for a JSON null value and the text otherwise, so a null cursor is not read as
     * the string "null".
     */
    private static String text(JsonParser parser) throws IOException {
        return parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
    }
}
