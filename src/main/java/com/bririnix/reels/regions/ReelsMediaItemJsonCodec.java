/*
 * Reads a tracked sticker item from its saved JSON. parseFromJson walks the object's fields, fills
 * the path and type, and hands each element of image_regions to parseRegion. parseRegion rebuilds
 * one region field by field. Both readers keep the same token discipline: move to the value, read
 * it, then skip any nested value so that the loop resumes at the next field name.
 */
package com.bririnix.reels.regions;

import com.bririnix.reels.media.ReelsMediaItem;
import com.bririnix.reels.media.ReelsMediaType;
import com.bririnix.reels.tracking.TrackedRegion;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a tracked sticker back from a pending upload's saved state, in the form
 * PendingMediaJsonCodec writes it: {"image_path", "image_regions": [{region}], "type"}.
 */
public final class ReelsMediaItemJsonCodec {
    private ReelsMediaItemJsonCodec() {
    }

    /**
     * Returns null after skipping the value when it is not an object. Otherwise an item is always
     * built: missing keys leave the path and type null and the regions empty.
     */
    public static ReelsMediaItem parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        String path = null;
        ReelsMediaType type = null;
        List<TrackedRegion> regions = new ArrayList<TrackedRegion>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value. Unknown fields are not read, and the
            // skipChildren below steps over them whole.
            parser.nextToken();
            if ("image_path".equals(fieldName)) {
                path = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("type".equals(fieldName)) {
                // Enum valueOf is case-sensitive and throws IllegalArgumentException for a name
                // that ReelsMediaType lacks, which aborts the whole parse.
                type = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : ReelsMediaType.valueOf(parser.getText());
            } else if ("image_regions".equals(fieldName) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects come back null and are dropped, so one bad
                    // entry does not stop the rest.
                    TrackedRegion region = parseRegion(parser);
                    if (region != null) {
                        regions.add(region);
                    }
                }
            }
            // For an object or array value this jumps to its closing token; for a scalar it does
            // nothing.
            parser.skipChildren();
        }
        return new ReelsMediaItem(type, path, regions);
    }

    /**
     * Each normalized value is also copied into the base region's x, y, scaleX and scaleY, and
     * video_position into time. This matches what ImageRegion's full constructor sets. The copies
     * happen as each key is read, so key order does not matter.
     */
    private static TrackedRegion parseRegion(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        TrackedRegion region = new TrackedRegion();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("drawable_id".equals(fieldName)) {
                region.drawableId = parser.getValueAsInt();
            } else if ("center_x".equals(fieldName)) {
                // getValueAsDouble gives 0.0 for a value it cannot convert, and the result is
                // narrowed to float.
                region.centerX = (float) parser.getValueAsDouble();
            } else if ("center_y".equals(fieldName)) {
                region.centerY = (float) parser.getValueAsDouble();
            } else if ("width".equals(fieldName)) {
                region.width = (float) parser.getValueAsDouble();
            } else if ("height".equals(fieldName)) {
                region.height = (float) parser.getValueAsDouble();
            } else if ("normalized_center_x".equals(fieldName)) {
                region.normalizedCenterX = (float) parser.getValueAsDouble();
                region.x = region.normalizedCenterX;
            } else if ("normalized_center_y".equals(fieldName)) {
                region.normalizedCenterY = (float) parser.getValueAsDouble();
                region.y = region.normalizedCenterY;
            } else if ("normalized_width".equals(fieldName)) {
                region.normalizedWidth = (float) parser.getValueAsDouble();
                region.scaleX = region.normalizedWidth;
            } else if ("normalized_height".equals(fieldName)) {
                region.normalizedHeight = (float) parser.getValueAsDouble();
                region.scaleY = region.normalizedHeight;
            } else if ("video_position".equals(fieldName)) {
                region.videoPosition = parser.getValueAsLong();
                region.time = region.videoPosition;
            } else if ("rotation".equals(fieldName)) {
                region.rotation = (float) parser.getValueAsDouble();
            }
            parser.skipChildren();
        }
        // Keys absent from the JSON keep ImageRegion's default of zero.
        return region;
    }
}
