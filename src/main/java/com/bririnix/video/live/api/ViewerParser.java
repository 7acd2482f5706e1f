/*
 * Reads a Viewer from a Jackson parser that sits on an object start, taking user_id and
 * profile_pic_url as text and count as an int. Other fields are skipped, and input that is not an
 * object yields null.
 */
package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class ViewerParser {
    public static Viewer parseFromJson(JsonParser jsonParser) throws IOException {
        Viewer viewer = new Viewer();
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            viewer = null;
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("user_id".equals(fieldName)) {
                    viewer.userId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("profile_pic_url".equals(fieldName)) {
                    viewer.profilePicUrl = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                } else if ("count".equals(fieldName)) {
                    // getValueAsInt turns a numeric string such as "7" into 7 and gives 0 for
                    // values it cannot convert, such as "many" or null.
                    viewer.count = jsonParser.getValueAsInt();
                }
                jsonParser.skipChildren();
            }
        }
        return viewer;
    }
}
