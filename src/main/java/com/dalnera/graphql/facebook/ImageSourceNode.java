/*
 * Reads an image object from a Jackson parser: the URL under "url" or "uri", the pixel size, the
 * display type's name and an optional list of regions parsed by RegionNode. CanvasElementNode uses
 * it for both its image and image_source fields. A value that is not an object gives null.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An image of a canvas: its URL and size, how it is displayed and its tappable regions.
 */
public final class ImageSourceNode {
    public String url;
    /**
     * width and height stay 0 when absent, and getValueAsInt also gives 0 for values it cannot
     * convert.
     */
    public int width;
    public int height;
    /** The display type's name (the canvas model's DisplayType). */
    public String displayType;
    /**
     * Stays null when the key is absent or its value is not an array, and is an empty list for an
     * empty array, so null and empty differ.
     */
    public List<RegionNode> regions;

    public static ImageSourceNode parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        ImageSourceNode node = new ImageSourceNode();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("url".equals(field) || "uri".equals(field)) {
                node.url = parser.getValueAsString();
            } else if ("width".equals(field)) {
                node.width = parser.getValueAsInt();
            } else if ("height".equals(field)) {
                node.height = parser.getValueAsInt();
            } else if ("display_type".equals(field)) {
                node.displayType = parser.getValueAsString();
            } else if ("regions".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                // A fresh list per regions array, so a repeated key keeps only the last array's
                // regions.
                node.regions = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    RegionNode region = RegionNode.parseFromJson(parser);
                    if (region != null) {
                        node.regions.add(region);
                    }
                }
            }
            parser.skipChildren();
        }
        return node;
    }
}
