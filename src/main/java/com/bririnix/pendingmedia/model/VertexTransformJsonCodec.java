package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads the VertexTransform objects that PendingMediaJsonCodec writes inline. */
public final class VertexTransformJsonCodec {

    private VertexTransformJsonCodec() {
    }

    /**
     * Reads one VertexTransform from a parser positioned on its START_OBJECT, returning null and
     * skipping the value otherwise. Missing keys keep the class defaults: scale and canvas aspect
     * ratio stay 1, and translation and rotation stay 0.
     */
    public static VertexTransform parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        VertexTransform transform = new VertexTransform();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("translationX".equals(fieldName)) {
                // getFloatValue needs a numeric token. A string or null value under a known key
                // makes Jackson throw rather than fall back to the default.
                transform.translationX = parser.getFloatValue();
            } else if ("translationY".equals(fieldName)) {
                transform.translationY = parser.getFloatValue();
            } else if ("translationZ".equals(fieldName)) {
                transform.translationZ = parser.getFloatValue();
            } else if ("scaleX".equals(fieldName)) {
                transform.scaleX = parser.getFloatValue();
            } else if ("scaleY".equals(fieldName)) {
                transform.scaleY = parser.getFloatValue();
            } else if ("rotateZ".equals(fieldName)) {
                transform.rotateZ = parser.getFloatValue();
            } else if ("canvas_aspect_ratio".equals(fieldName)) {
                // This is the one snake_case key; the other keys match the field names.
                transform.canvasAspectRatio = parser.getFloatValue();
            }
            parser.skipChildren();
        }
        return transform;
    }
}
