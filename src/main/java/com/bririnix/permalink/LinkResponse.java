/*
 * Parses the share-link reply from a Jackson stream that starts on the reply's opening token. The
 * two link fields are read by name, and every other field goes to the shared response parser.
 * Afterwards, a missing link is copied from the other one.
 */
package com.bririnix.permalink;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The server's answer to a share-link request (a media's permalink, a highlight's link): the link
 * to copy or share. The reply names it "permalink" or "url"; both fields hold it.
 */
public class LinkResponse extends ActivityFeedResponse {
    public String url;
    public String permalink;

    public static LinkResponse parseFromJson(JsonParser parser) throws IOException {
        // A reply that is not an object is skipped whole and yields null.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LinkResponse response = new LinkResponse();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("permalink".equals(fieldName)) {
                response.permalink = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("url".equals(fieldName)) {
                response.url = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else {
                JsonResponseParser.parseField(response, fieldName, parser);
            }
            // This steps past any object or array value left unread, so the loop resumes at the
            // next field name.
            parser.skipChildren();
        }
        // When both are null they stay null; when both are present, each keeps its own value.
        if (response.url == null) {
            response.url = response.permalink;
        } else if (response.permalink == null) {
            response.permalink = response.url;
        }
        return response;
    }
}
