/*
 * Reads the help page object field by field; a value that is not an object is skipped and yields
 * null, and unknown fields are ignored.
 */
package com.bririnix.login.api;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A help page that a failed login reply points to ("help_url"): its address and its title.
 */
public class HelperInfo {
    public String url;
    public String title;

    public static HelperInfo parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        HelperInfo info = new HelperInfo();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("url".equals(fieldName)) {
                info.url = BaseLoginResponse.text(parser);
            } else if ("title".equals(fieldName)) {
                info.title = BaseLoginResponse.text(parser);
            }
            // Skips a nested object or array under any name so the loop stays on this object's own
            // fields; on a plain value it does nothing.
            parser.skipChildren();
        }
        return info;
    }
}
