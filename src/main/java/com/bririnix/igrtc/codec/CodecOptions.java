package com.bririnix.igrtc.codec;

import java.util.HashMap;
import java.util.Map;

public final class CodecOptions {
    public String mediaType;
    public final Map<String, Boolean> flags;

    public CodecOptions(String str) {
        this(str, null);
    }

    /**
     * A null map yields an empty flag set. Only a case-insensitive "false" gives false: "False"
     * maps to false, while "yes" or null map to true.
     */
    public CodecOptions(String str, Map<String, String> map) {
        boolean z = true;
        this.mediaType = str;
        Map hashMap = new HashMap();
        if (map != null) {
            for (Map.Entry entry : map.entrySet()) {
                String str2 = (String) entry.getValue();
                String str3 = (String) entry.getKey();
                // Any value other than "false" (including null) counts as enabled.
                if (str2 == null || !str2.equalsIgnoreCase("false")) {
                    z = true;
                } else {
                    z = false;
                }
                hashMap.put(str3, Boolean.valueOf(z));
            }
        }
        this.flags = com.facebook.common.e.d.a(hashMap);
    }
}
