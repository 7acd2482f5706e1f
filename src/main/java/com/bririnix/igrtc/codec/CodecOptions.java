/*
 * Holds a media type together with boolean flags parsed from string options. Only a
 * case-insensitive "false" turns a flag off.
 */
package com.bririnix.igrtc.codec;

import java.util.HashMap;
import java.util.Map;

public final class CodecOptions {
    public String mediaType;
    public final Map<String, Boolean> flags;

    public CodecOptions(String mediaType) {
        this(mediaType, null);
    }

    /**
     * If options is null, the flag map is empty. Example: {"a":"FALSE","b":"yes","c":null} gives
     * a=false, b=true and c=true.
     */
    public CodecOptions(String mediaType, Map<String, String> options) {
        boolean enabled = true;
        this.mediaType = mediaType;
        Map hashMap = new HashMap();
        if (options != null) {
            for (Map.Entry entry : options.entrySet()) {
                String value = (String) entry.getValue();
                String key = (String) entry.getKey();
                // Any value other than "false" (including null) counts as enabled.
                if (value == null || !value.equalsIgnoreCase("false")) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                hashMap.put(key, Boolean.valueOf(enabled));
            }
        }
        // The parsed map is passed through a helper before it is stored as the final flags field.
        this.flags = com.facebook.common.e.d.a(hashMap);
    }
}
