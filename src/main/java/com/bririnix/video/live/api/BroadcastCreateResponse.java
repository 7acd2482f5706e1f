/*
 * Maps one JSON object onto a new LiveBroadcastResponse, field by field, as Jackson's parser
 * streams through it. The parser must already sit on the object's START_OBJECT. Fields are read in
 * whatever order they arrive: a known name sets the matching property, the nested broadcast object
 * goes to LiveBroadcastParser, and any other name is handed to JsonResponseParser.parseField.
 */
package com.bririnix.video.live.api;

import com.dalnera.api.request.JsonResponseParser;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads the answer of live/create/ into a {@link LiveBroadcastResponse}: the broadcast's id, the
 * stream's upload URL and the encoding settings the server chose.
 */
public final class BroadcastCreateResponse {
    private BroadcastCreateResponse() {
    }

    public static LiveBroadcastResponse parseFromJson(JsonParser parser) throws IOException {
        // Any other starting token, such as an array or a scalar, is skipped whole and gives null
        // instead of a response.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        LiveBroadcastResponse response = new LiveBroadcastResponse();
        // Each pass starts on a FIELD_NAME token; the second nextToken moves onto its value, so
        // the getValueAs calls below read the value and not the name.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            JsonToken token = parser.nextToken();
            // Object-typed fields are set to null when the JSON holds an explicit null.
            boolean isNull = token == JsonToken.VALUE_NULL;
            switch (field) {
                case "broadcast_id": response.broadcastId = isNull ? null : parser.getValueAsString(); break;
                case "upload_url": response.uploadUrl = isNull ? null : parser.getValueAsString(); break;
                case "encoder": response.encoder = isNull ? null : parser.getValueAsString(); break;
                // Fields read without the null check take Jackson's default for a null value: for
                // example {"audio_bitrate": null, "height": null} leaves audioBitrate at 0 but
                // height at null.
                case "audio_bitrate": response.audioBitrate = parser.getValueAsInt(); break;
                case "audio_channels": response.audioChannels = parser.getValueAsInt(); break;
                case "audio_rate": response.audioRate = isNull ? null : parser.getValueAsDouble(); break;
                case "end_time": response.endTime = isNull ? null : parser.getValueAsLong(); break;
                case "start_time": response.startTime = isNull ? null : parser.getValueAsLong(); break;
                case "height": response.height = isNull ? null : parser.getValueAsInt(); break;
                case "width": response.width = isNull ? null : parser.getValueAsInt(); break;
                case "bitrate": response.bitrate = parser.getValueAsInt(); break;
                case "video_bitrate": response.videoBitrate = isNull ? null : parser.getValueAsInt(); break;
                case "is_hd": response.isHd = isNull ? null : parser.getValueAsBoolean(); break;
                case "is_public": response.isPublic = isNull ? null : parser.getValueAsBoolean(); break;
                case "is_replay": response.isReplay = isNull ? null : parser.getValueAsBoolean(); break;
                case "muted": response.muted = isNull ? null : parser.getValueAsBoolean(); break;
                case "fps": response.fps = parser.getValueAsInt(); break;
                case "frame_rate": response.frameRate = isNull ? null : parser.getValueAsDouble(); break;
                case "gop": response.gop = parser.getValueAsInt(); break;
                case "key_frame_interval": response.keyFrameInterval = isNull ? null : parser.getValueAsInt(); break;
                case "level": response.level = parser.getValueAsInt(); break;
                case "profile": response.profile = parser.getValueAsInt(); break;
                case "quality": response.quality = parser.getValueAsInt(); break;
                case "sample_rate": response.sampleRate = parser.getValueAsInt(); break;
                case "max_viewers": response.maxViewers = isNull ? null : parser.getValueAsInt(); break;
                case "viewer_count": response.viewerCount = isNull ? null : parser.getValueAsInt(); break;
                case "max_time_in_seconds": response.maxDurationSeconds = parser.getValueAsLong(); break;
                case "elapsed_time_in_seconds": response.elapsedSeconds = parser.getValueAsLong(); break;
                case "broadcast": response.broadcast = isNull ? null : com.bririnix.reels.model.LiveBroadcastParser.parseFromJson(parser); break;
                // Unknown names go to the shared JsonResponseParser, and the skipChildren below
                // still runs after it returns.
                default: JsonResponseParser.parseField(response, field, parser); break;
            }
            // Skips the rest of any object or array value a case did not consume, so the loop's
            // next token is the following field name; after a scalar it does nothing.
            parser.skipChildren();
        }
        return response;
    }
}
