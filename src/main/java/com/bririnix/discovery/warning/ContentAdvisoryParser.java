/*
 * Parses a warning object into a ContentAdvisory that WarningDialog later shows. Keys prefixed
 * warning_ fill the title, url, both button labels and the paragraph list; any other key is
 * skipped whole, and an input that is not an object returns null.
 */
package com.bririnix.discovery.warning;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.io.IOException;

public final class ContentAdvisoryParser {
    public static ContentAdvisory parseFromJson(JsonParser jsonParser) throws IOException {
        ArrayList arrayList;
        ContentAdvisory contentAdvisory = new ContentAdvisory();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String e = jsonParser.getCurrentName();
            jsonParser.nextToken();
            // Each text key stores null when its value is JSON null, and a key left out keeps its
            // field null as well.
            if ("warning_title".equals(e)) {
                contentAdvisory.title = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("warning_url".equals(e)) {
                contentAdvisory.url = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("warning_button_show_posts_title".equals(e)) {
                contentAdvisory.showPostsTitle = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("warning_button_open_url_title".equals(e)) {
                contentAdvisory.openUrlTitle = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
            } else if ("warning_contents".equals(e)) {
                // A non-array warning_contents sets contents to null rather than an empty list.
                if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    arrayList = new ArrayList();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                        String g;
                        // Null elements are dropped, so ["a", null, "b"] yields a two-item list.
                        if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                            g = null;
                        } else {
                            g = jsonParser.getText();
                        }
                        if (g != null) {
                            arrayList.add(g);
                        }
                    }
                } else {
                    arrayList = null;
                }
                contentAdvisory.contents = arrayList;
            }
            // Skips any unread object or array value so the next nextToken lands on the following
            // key.
            jsonParser.skipChildren();
        }
        return contentAdvisory;
    }
}
