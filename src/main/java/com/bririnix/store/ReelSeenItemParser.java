package com.bririnix.store;

import com.a.a.a.l;
import com.a.a.a.o;

public final class ReelSeenItemParser {
    /**
     * Returns null unless the input starts at START_OBJECT. Unrecognised fields are skipped, and
     * absent fields keep the defaults of a new ReelSeenItem.
     */
    public static ReelSeenItem parseFromJson(l jsonParser) {
        ReelSeenItem reelSeenItem = new ReelSeenItem();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            if ("reel_id".equals(fieldName)) {
                // An explicit JSON null sets the id to null; any other value is read as a string.
                reelSeenItem.reelId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("media_id".equals(fieldName)) {
                reelSeenItem.mediaId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("user_id".equals(fieldName)) {
                reelSeenItem.userId = jsonParser.d() == o.VALUE_NULL ? null : jsonParser.g();
            } else if ("taken_at_seconds".equals(fieldName)) {
                reelSeenItem.takenAtSeconds = jsonParser.m();
            } else if ("timestamp_seconds".equals(fieldName)) {
                reelSeenItem.timestampSeconds = jsonParser.m();
            }
            jsonParser.c();
        }
        return reelSeenItem;
    }
}
