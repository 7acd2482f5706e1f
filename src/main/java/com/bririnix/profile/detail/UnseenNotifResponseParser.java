package com.bririnix.profile.detail;

import com.a.a.a.l;
import com.a.a.a.o;
import com.dalnera.api.core.JsonResponseParser;

public final class UnseenNotifResponseParser {

    /**
     * Returns null, not an empty response, when the input is not an object. Names that are absent
     * leave their fields null.
     */
    public static UnseenNotifResponse parseFromJson(l parser) {
        UnseenNotifResponse unseenNotifResponse = new UnseenNotifResponse();

        // sanity check
        if (parser.d() != o.START_OBJECT) {
            parser.c();
            return null;
        }

        // loop through all the fields in the stream
        while (parser.a() != o.END_OBJECT) {
            String fieldName = parser.e();
            parser.a();

            // if it matches "notif_count"
            if ("notif_count".equals(fieldName)) {
                unseenNotifResponse.unseenCount = parser.l();
            }
            // if it matches "last_seen_timestamp"
            else if ("last_seen_timestamp".equals(fieldName)) {
                unseenNotifResponse.lastSeenTimestamp = parser.l();
            }
            // if it isn't recognised
            else {
                JsonResponseParser.parseField(unseenNotifResponse, fieldName, parser);
            }

            parser.c();
        }
        return unseenNotifResponse;
    }
}
