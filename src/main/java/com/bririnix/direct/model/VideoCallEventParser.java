package com.bririnix.direct.model;

import com.a.a.a.l;
import com.a.a.a.o;

public final class VideoCallEventParser {
    /**
     * Returns null unless the input opens with START_OBJECT; fields that are not present stay
     * null.
     */
    public static VideoCallEvent parseFromJson(l jsonParser) {
        VideoCallEvent instance = null;
        VideoCallEvent videoCallEvent = new VideoCallEvent();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
        } else {
            while (jsonParser.a() != o.END_OBJECT) {
                String fieldname = jsonParser.e();
                jsonParser.a();
                if ("action".equals(fieldname)) {
                    // Unlike valueOf, fromValue never throws for an unknown action; it falls back
                    // to UNKNOWN.
                    videoCallEvent.action = VideoCallAction.fromValue(jsonParser.g());
                } else if ("vc_id".equals(fieldname)) {
                    videoCallEvent.vcId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
                }
                jsonParser.c();
            }
            instance = videoCallEvent;
        }
        return instance;
    }
}
