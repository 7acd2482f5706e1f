/*
 * Rebuilds a SegmentQueue and its MediaSegments from a stored JSON object. parseFromJson walks the
 * queue's keys and hands each element of the segments array to parseSegment. Both methods skip a
 * value that is not an object and return null for it, so a bad segment entry is dropped rather
 * than added. Only the segments, the upload job id, the error counter and the aborted flag are
 * read; resumeCount, uploadJob and renderTask keep their defaults.
 */
package com.bririnix.pendingmedia.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/** Reads the SegmentQueue object (with its segments) that PendingMediaJsonCodec writes inline. */
public final class SegmentQueueJsonCodec {

    private SegmentQueueJsonCodec() {
    }

    public static SegmentQueue parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        SegmentQueue queue = new SegmentQueue();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("segments".equals(fieldName)) {
                if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
                    // Adding through segments.add recomputes each segment's offset as the sum of
                    // the earlier file sizes, so any offset read from JSON is overwritten. For
                    // example, sizes 100 and 250 give offsets 0 and 100, and a third segment gets
                    // 350. Dropped entries add nothing to the sum.
                    queue.segments.clear();
                    while (parser.nextToken() != JsonToken.END_ARRAY) {
                        MediaSegment segment = parseSegment(parser);
                        if (segment != null) {
                            queue.segments.add(segment);
                        }
                    }
                } else {
                    // A null or non-array value also leaves the list empty.
                    queue.segments.clear();
                }
            } else if ("segment_upload_jobid".equals(fieldName)) {
                // On a JSON null token getText gives the text "null", so that case is checked
                // first and stored as a real null.
                queue.uploadJobId = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("segment_resumable_render_error_counter".equals(fieldName)) {
                queue.errorCount = parser.getValueAsInt();
            } else if ("avoid_resumable_render".equals(fieldName)) {
                // This flag becomes aborted, which isClosed reports, so a restored queue that was
                // stopped stays closed.
                queue.aborted = parser.getValueAsBoolean();
            }
            // Jumps over a nested value of an unknown key. After the segments loop the parser is
            // already on END_ARRAY, and this call does nothing.
            parser.skipChildren();
        }
        return queue;
    }

    /**
     * Called with the parser on one array element. On return the parser is on that segment's
     * END_OBJECT, or on the skipped value, so the caller's nextToken moves to the next element.
     */
    private static MediaSegment parseSegment(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        MediaSegment segment = new MediaSegment();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("filepath".equals(fieldName)) {
                segment.filePath = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            } else if ("type".equals(fieldName)) {
                segment.type = parser.getValueAsInt();
            } else if ("islast".equals(fieldName)) {
                segment.isLast = parser.getValueAsBoolean();
            } else if ("offset".equals(fieldName)) {
                segment.offset = parser.getValueAsInt();
            } else if ("index".equals(fieldName)) {
                segment.index = parser.getValueAsInt();
            } else if ("filesize".equals(fieldName)) {
                segment.fileSize = parser.getValueAsLong();
            } else if ("durationMs".equals(fieldName)) {
                segment.durationMs = parser.getValueAsLong();
            } else if ("key".equals(fieldName)) {
                segment.key = parser.getCurrentToken() == JsonToken.VALUE_NULL ? null : parser.getText();
            }
            parser.skipChildren();
        }
        return segment;
    }
}
