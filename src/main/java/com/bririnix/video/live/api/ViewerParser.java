package com.bririnix.video.live.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ViewerParser {
    public static Viewer parseFromJson(JsonParser jsonParser) {
        Viewer viewer = new Viewer();
        // Anything but START_OBJECT here yields null, not an empty Viewer.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.c();
            viewer = null;
        } else {
            while (jsonParser.a() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.e();
                jsonParser.a();
                if ("user_id".equals(fieldName)) {
                    viewer.userId = jsonParser.d() == JsonToken.VALUE_NULL ? null : jsonParser.g();
                } else if ("profile_pic_url".equals(fieldName)) {
                    viewer.profilePicUrl = jsonParser.d() == JsonToken.VALUE_NULL ? null : jsonParser.g();
                } else if ("count".equals(fieldName)) {
                    // count is an int, so when the field is absent it stays 0.
                    viewer.count = jsonParser.l();
                }
                jsonParser.c();
            }
        }
        return viewer;
    }
}
