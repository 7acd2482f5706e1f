/*
 * Reads one encoding of a canvas video from a Jackson stream positioned on the value's first
 * token: its URL, pixel size and bitrate. A non-object value is skipped and gives null, which
 * VideoNode drops. Unknown fields are skipped.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * One encoding of a canvas video: its URL, size and bitrate.
 */
public final class VideoRenditionNode {
    public String url;
    public int width;
    public int height;
    public int bitrate;

    public static VideoRenditionNode parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        VideoRenditionNode node = new VideoRenditionNode();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("url".equals(field)) {
                node.url = parser.getValueAsString();
            } else if ("width".equals(field)) {
                // width, height and bitrate stay 0 when absent or not convertible, so 0 also
                // stands for unknown.
                node.width = parser.getValueAsInt();
            } else if ("height".equals(field)) {
                node.height = parser.getValueAsInt();
            } else if ("bitrate".equals(field)) {
                node.bitrate = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return node;
    }
}
