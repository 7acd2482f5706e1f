package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

/**
 * Reads one entry of a reply's "video_upload_urls": {"url", "job", "expires"}, expires in seconds
 * since the epoch.
 */
public final class VideoUploadUrlParser {
    private VideoUploadUrlParser() {
    }

    /** The entry at the parser's current object, or null (skipped) when it is not an object. */
    public static VideoUploadUrl parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        VideoUploadUrl url = new VideoUploadUrl();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("url".equals(field)) {
                url.url = parser.getValueAsString();
            } else if ("job".equals(field)) {
                url.job = parser.getValueAsString();
            } else if ("expires".equals(field)) {
                url.expires = new Date(parser.getValueAsLong() * 1000L);
            } else {
                parser.skipChildren();
            }
        }
        return url;
    }
}
