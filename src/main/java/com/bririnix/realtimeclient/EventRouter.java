package com.bririnix.realtimeclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Matches a realtime operation path against a route pattern such as
 * "/direct_v2/threads/:direct_v2_thread_id/items/:direct_v2_item_id".
 */
public final class EventRouter {
    private EventRouter() {
    }

    /**
     * The values of the pattern's ":name" segments, by name, when the path has the pattern's
     * segments; null when it does not match.
     */
    public static Map<String, String> match(String pattern, String path) {
        if (pattern == null || path == null) {
            return null;
        }
        String[] patternParts = pattern.split("/", -1);
        String[] pathParts = path.split("/", -1);
        if (patternParts.length != pathParts.length) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < patternParts.length; i++) {
            String part = patternParts[i];
            if (part.startsWith(":")) {
                if (pathParts[i].isEmpty()) {
                    return null;
                }
                values.put(part.substring(1), pathParts[i]);
            } else if (!part.equals(pathParts[i])) {
                return null;
            }
        }
        return values;
    }
}
