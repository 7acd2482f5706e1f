package com.bririnix.direct.thread.json;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.realtimeclient.DirectRealtimePayload__JsonHelper;
import com.dalnera.api.response.JsonResponseParser;

public final class RealtimeEventParser {
    /**
     * Returns null if the input is not an object. Unlike the sibling parsers, it declares no
     * IOException.
     */
    public static RealtimeEvent parseFromJson(l parser) {
        RealtimeEvent RealtimeEvent = new RealtimeEvent();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();
            if ("payload".equals(fieldName)) {
                // Only "payload" is parsed here; all other fields go to the shared handler.
                RealtimeEvent.payload = DirectRealtimePayload__JsonHelper.parseFromJson(parser);
            } else {
                JsonResponseParser.parseField(RealtimeEvent, fieldName, parser);
            }
            parser.c();
        }
        return RealtimeEvent;
    }
}
