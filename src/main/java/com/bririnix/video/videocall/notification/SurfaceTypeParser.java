/*
 * Pulls the s_type value out of semicolon-separated metadata and resolves it through
 * SurfaceType.fromString.
 */
package com.bririnix.video.videocall.notification;

import android.text.TextUtils;

public final class SurfaceTypeParser {
    public static SurfaceType parse(String metaData) {
        String ct = null;
        // Metadata must be non-empty and hold both a semicolon and s_type:, so "s_type:thread"
        // alone yields SURFACE_TYPE_UNKNOWN, while "a:1;s_type:thread" gives the entry
        // "s_type:thread", which splits into "" and "thread".
        if (!(TextUtils.isEmpty(metaData) || !metaData.contains(";") || !metaData.contains("s_type:"))) {
            for (String entry : metaData.split(";")) {
                if (entry.startsWith("s_type:")) {
                    String[] result = entry.split("s_type:");
                    // Any other part count, such as the three parts from "s_type:as_type:b",
                    // leaves ct null and so gives SURFACE_TYPE_UNKNOWN.
                    if (result.length == 2) {
                        ct = result[1];
                    }
                    // only the first "s_type:" entry is considered
                    break;
                }
            }
        }
        return SurfaceType.fromString(ct);
    }
}
