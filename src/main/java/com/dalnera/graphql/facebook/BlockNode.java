package com.dalnera.graphql.facebook;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/**
 * A child block of a canvas element (a rich text or a photo of a text section, an item of a list).
 */
public final class BlockNode extends CanvasElementNode {
    public static BlockNode parseFromJson(JsonParser parser) throws IOException {
        return parseInto(new BlockNode(), parser);
    }
}
