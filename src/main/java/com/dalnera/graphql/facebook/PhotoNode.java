/*
 * Parses a slideshow photo by handing a fresh PhotoNode and the parser to the parsing shared by
 * canvas elements.
 */
package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * One photo of a canvas slideshow.
 */
public final class PhotoNode extends CanvasElementNode {
    public static PhotoNode parseFromJson(JsonParser parser) throws IOException {
        return parseInto(new PhotoNode(), parser);
    }
}
