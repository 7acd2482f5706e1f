/*
 * Writes one pending video clip as a flat JSON object and reads it back, for storage inside a
 * PendingMedia. serialize and parseFromJson share the snake_case key names, so a key renamed in
 * one must be renamed in the other. mediaSource, durationSec and needsTranscode have no key here,
 * so they are not stored and come back at their field defaults.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Converts a PendingMediaItem (one clip of a pending video) to and from JSON. */
public final class PendingMediaItemJsonCodec {

    private PendingMediaItemJsonCodec() {
    }

    /**
     * Null strings are left out rather than written as null. Numbers and booleans are always
     * written, so a stored clip keeps its own cameraId and speed instead of falling back to -1 and
     * 1.0 when read.
     */
    public static void serialize(JsonGenerator g, PendingMediaItem item) throws IOException {
        g.writeStartObject();
        if (item.filePath != null) {
            g.writeStringField("file_path", item.filePath);
        }
        if (item.fileName != null) {
            g.writeStringField("file_name", item.fileName);
        }
        if (item.thumbnailPath != null) {
            g.writeStringField("thumbnail_path", item.thumbnailPath);
        }
        g.writeNumberField("start_ms", item.startMs);
        g.writeNumberField("end_ms", item.endMs);
        g.writeNumberField("duration_ms", item.durationMs);
        g.writeNumberField("width", item.width);
        g.writeNumberField("height", item.height);
        g.writeNumberField("rotation", item.rotation);
        g.writeNumberField("aspect_ratio", item.aspectRatio);
        g.writeNumberField("camera_id", item.cameraId);
        g.writeBooleanField("flipped", item.flipped);
        g.writeNumberField("speed", item.speed);
        g.writeNumberField("latitude", item.latitude);
        g.writeNumberField("longitude", item.longitude);
        g.writeBooleanField("is_boomerang", item.isBoomerang);
        if (item.captureType != null) {
            g.writeStringField("capture_type", item.captureType);
        }
        g.writeNumberField("position", item.position);
        g.writeNumberField("offset", item.offset);
        g.writeNumberField("frame_count", item.frameCount);
        g.writeNumberField("total_frames", item.totalFrames);
        g.writeEndObject();
    }

    /**
     * Expects the parser on the object's START_OBJECT and leaves it on the matching END_OBJECT.
     * Any other current token gives null: skipChildren steps over an array so the caller's stream
     * stays aligned, and does nothing on a scalar.
     */
    public static PendingMediaItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        // A fresh item keeps its field defaults for any key the object lacks. For example, a clip
        // stored without camera_id or speed reads back with cameraId -1 and speed 1.0.
        PendingMediaItem item = new PendingMediaItem();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Each turn starts on a FIELD_NAME, and this step moves to its value.
            parser.nextToken();
            // Computed once for the string fields so that a JSON null becomes a Java null rather
            // than the text "null".
            String text = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            if ("file_path".equals(fieldName)) {
                item.filePath = text;
            } else if ("file_name".equals(fieldName)) {
                item.fileName = text;
            } else if ("thumbnail_path".equals(fieldName)) {
                item.thumbnailPath = text;
            } else if ("start_ms".equals(fieldName)) {
                // The getValueAs readers give 0 or false for a null or unconvertible value instead
                // of throwing.
                item.startMs = parser.getValueAsInt();
            } else if ("end_ms".equals(fieldName)) {
                item.endMs = parser.getValueAsInt();
            } else if ("duration_ms".equals(fieldName)) {
                item.durationMs = parser.getValueAsLong();
            } else if ("width".equals(fieldName)) {
                item.width = parser.getValueAsInt();
            } else if ("height".equals(fieldName)) {
                item.height = parser.getValueAsInt();
            } else if ("rotation".equals(fieldName)) {
                item.rotation = parser.getValueAsInt();
            } else if ("aspect_ratio".equals(fieldName)) {
                item.aspectRatio = (float) parser.getValueAsDouble();
            } else if ("camera_id".equals(fieldName)) {
                item.cameraId = parser.getValueAsInt();
            } else if ("flipped".equals(fieldName)) {
                item.flipped = parser.getValueAsBoolean();
            } else if ("speed".equals(fieldName)) {
                item.speed = (float) parser.getValueAsDouble();
            } else if ("latitude".equals(fieldName)) {
                item.latitude = parser.getValueAsDouble();
            } else if ("longitude".equals(fieldName)) {
                item.longitude = parser.getValueAsDouble();
            } else if ("is_boomerang".equals(fieldName)) {
                item.isBoomerang = parser.getValueAsBoolean();
            } else if ("capture_type".equals(fieldName)) {
                item.captureType = text;
            } else if ("position".equals(fieldName)) {
                item.position = parser.getValueAsInt();
            } else if ("offset".equals(fieldName)) {
                item.offset = parser.getValueAsInt();
            } else if ("frame_count".equals(fieldName)) {
                item.frameCount = parser.getValueAsInt();
            } else if ("total_frames".equals(fieldName)) {
                item.totalFrames = parser.getValueAsInt();
            }
            // Steps over a nested object or array under a key this codec doesn't know, so unknown
            // keys are ignored; on a scalar it does nothing. A key that appears twice keeps its
            // last value.
            parser.skipChildren();
        }
        return item;
    }
}
