/*
 * Reads a canvas video from a Jackson stream positioned on the value's first token: its id, its
 * renditions in stream order, its cover image and its autoplay flag. A non-object value is skipped
 * and gives null. Unknown fields and unread nested values are skipped, so the parser ends on the
 * video's closing brace.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The video of a canvas element: its id, its renditions, its cover image and whether it plays by
 * itself.
 */
public final class VideoNode {
    public String videoId;
    public List<VideoRenditionNode> renditions = new ArrayList<>();
    public ImageSourceNode image;
    public boolean autoplay;

    public static VideoNode parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        VideoNode node = new VideoNode();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            // Either key sets videoId. If both appear, the later one wins.
            if ("id".equals(field) || "video_id".equals(field)) {
                node.videoId = parser.getValueAsString();
            } else if ("renditions".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // Renditions keep stream order. Non-object entries come back null and are dropped.
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    VideoRenditionNode rendition = VideoRenditionNode.parseFromJson(parser);
                    if (rendition != null) {
                        node.renditions.add(rendition);
                    }
                }
            } else if ("image".equals(field)) {
                node.image = ImageSourceNode.parseFromJson(parser);
            } else if ("autoplay".equals(field)) {
                // autoplay stays false when absent.
                node.autoplay = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
        return node;
    }
}
