/*
 * Holds last-shown times in a synchronized map keyed by strings built from a user id and a scope
 * code.
 */
package com.dalnera.deeplink;

import com.dalnera.user.account.User;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImpressionTracker {
    public final Map<String, Long> lastShownTimes = Collections.synchronizedMap(new HashMap<>());

    ImpressionTracker() {
    }

    public static String buildKey(User user, ImpressionScope impressionScope) {
        // Example: id 42 and scope value 3 give "423".
        return user.id + Integer.toString(impressionScope.value);
    }
}
