package com.bririnix.store;

import com.a.a.a.l;
import com.a.a.a.o;

import java.util.HashMap;

public final class PendingReelSeenStatesParser {
    /**
     * Returns null unless the input starts at START_OBJECT. Only pending_reel_seen_states is read;
     * other fields are skipped.
     */
    public static PendingReelSeenStates parseFromJson(l jsonParser) {
        PendingReelSeenStates pendingReelSeenStates = new PendingReelSeenStates();
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            return null;
        }
        while (jsonParser.a() != o.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            if ("pending_reel_seen_states".equals(fieldName)) {
                HashMap<String, ReelSeenState> hashMap;
                // A non-object value leaves the map null rather than empty.
                if (jsonParser.d() == o.START_OBJECT) {
                    hashMap = new HashMap<>();
                    while (jsonParser.a() != o.END_OBJECT) {
                        String key = jsonParser.g();
                        jsonParser.a();
                        // An explicit JSON null is kept as a null value, so the key is present
                        // while its state is null.
                        if (jsonParser.d() == o.VALUE_NULL) {
                            hashMap.put(key, null);
                        } else {
                            // A state that parses to null is not stored, so its key is absent.
                            ReelSeenState seenState = SeenStateParser.parseFromJson(jsonParser);
                            if (seenState != null) {
                                hashMap.put(key, seenState);
                            }
                        }
                    }
                } else {
                    hashMap = null;
                }
                pendingReelSeenStates.seenStatesByReelId = hashMap;
            }
            jsonParser.c();
        }
        return pendingReelSeenStates;
    }
}
