/*
 * Builds a RealtimeEvent from a Jackson token stream positioned on the object's opening brace,
 * reading the payload through its helper and handing every other field to the shared response
 * parser.
 */
package com.bririnix.direct.thread.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bririnix.realtimeclient.DirectRealtimePayload__JsonHelper;
import com.dalnera.api.request.JsonResponseParser;
import java.io.IOException;

public final class RealtimeEventParser {
    public static RealtimeEvent parseFromJson(JsonParser parser) throws IOException {
        RealtimeEvent RealtimeEvent = new RealtimeEvent();
        // Any other starting token yields null after skipping a nested value, so the caller's
        // stream stays aligned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if ("payload".equals(fieldName)) {
                RealtimeEvent.payload = DirectRealtimePayload__JsonHelper.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(RealtimeEvent, fieldName, parser);
            }
            // Steps past any nested value a field parser left unread, so the next nextToken lands
            // on a field name.
            parser.skipChildren();
        }
        return RealtimeEvent;
    }
}
