/*
 * Serializes a map of boolean flags into a flat JSON object string, or returns null when there is
 * nothing to write.
 */
package com.bririnix.igrtc.codec;

import com.dalnera.common.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FlagMapSerializer {
    /**
     * A null or empty map returns null rather than "{}". Example: {"a":true,"b":false} gives
     * {"a":true,"b":false}, with entries in the map's iteration order. Keys are inserted as they
     * are, between quotes.
     */
    public static String toJsonObject(Map<String, Boolean> map) {
        String json = null;
        if (map != null && !map.isEmpty()) {
            List arrayList = new ArrayList(map.size());
            for (Map.Entry entry : map.entrySet()) {
                arrayList.add(StringUtils.format("\"%s\":%s", entry.getKey(), ((Boolean) entry.getValue()).booleanValue() ? "true" : "false"));
            }
            if (!arrayList.isEmpty()) {
                json = "{" + StringUtils.join(",", arrayList) + "}";
            }
        }
        return json;
    }
}
