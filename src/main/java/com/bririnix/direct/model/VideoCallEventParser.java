/*
 * Reads one VideoCallEvent from a Jackson parser positioned on an object's start. "action" goes
 * through VideoCallAction.fromValue, "vc_id" is taken as text, and every other field is skipped.
 */
package com.bririnix.direct.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;

public final class VideoCallEventParser {
    public static VideoCallEvent parseFromJson(JsonParser jsonParser) throws IOException {
        VideoCallEvent instance = null;
        VideoCallEvent videoCallEvent = new VideoCallEvent();
        // Non-object input is skipped and gives null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
        } else {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldname = jsonParser.getCurrentName();
                jsonParser.nextToken();
                if ("action".equals(fieldname)) {
                    // fromValue maps unmatched text to UNKNOWN. A JSON null arrives here as the
                    // text "null", so it also becomes UNKNOWN.
                    videoCallEvent.action = VideoCallAction.fromValue(jsonParser.getText());
                } else if ("vc_id".equals(fieldname)) {
                    videoCallEvent.vcId = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getText();
                }
                jsonParser.skipChildren();
            }
            instance = videoCallEvent;
        }
        return instance;
    }
}
