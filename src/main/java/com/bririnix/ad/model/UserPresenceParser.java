package com.bririnix.ad.model;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parser for {@link UserPresence}.
 */
public final class UserPresenceParser {

    /**
     * Parses a single UserPresence JSON payload.
     */
    public static UserPresence parseFromJson(l jsonParser) {
        // Fields not listed below are ignored.
        UserPresence parsedObject = new UserPresence();
        // Non-object input returns null; callers drop or skip such entries.
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }

        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();

            if ("user_id".equals(fieldName)) {
                // An explicit JSON null leaves userId null instead of reading it as text.
                parsedObject.userId = (jsonParser.d() == o.VALUE_NULL)
                        ? null
                        : jsonParser.g();
            } else if ("last_activity_at_ms".equals(fieldName)) {
                parsedObject.lastActivityAtMs = jsonParser.m();
            } else if ("is_active".equals(fieldName)) {
                parsedObject.isActive = jsonParser.o();
            } else if ("in_threads".equals(fieldName)) {
                // A non-array in_threads leaves the list null until the fallback below; null array
                // elements are skipped.
                List<String> userIds = null;
                if (jsonParser.d() == o.START_ARRAY) {
                    userIds = new ArrayList<>();
                    while (jsonParser.a() != o.END_ARRAY) {
                        String value = (jsonParser.d() == o.VALUE_NULL)
                                ? null
                                : jsonParser.g();
                        if (value != null) {
                            userIds.add(value);
                        }
                    }
                }
                parsedObject.inThreads = userIds;
            }
            jsonParser.c();
        }

        // Ensures inThreads is never null after parsing, whether the field is absent, null or not
        // an array.
        if (parsedObject.inThreads == null) {
            parsedObject.inThreads = Collections.emptyList();
        }
        return parsedObject;
    }

}
