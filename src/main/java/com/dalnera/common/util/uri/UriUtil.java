package com.dalnera.common.util.uri;

import android.net.Uri;

import java.io.File;

/**
 * Turns strings into Uris.
 */
public final class UriUtil {
    private UriUtil() {
    }

    public static Uri parse(String value) {
        return Uri.parse(value);
    }

    /** A Uri of the string; a path without a scheme gives a file Uri. */
    public static Uri toUri(String value) {
        if (value.startsWith("/")) {
            return Uri.fromFile(new File(value));
        }
        return Uri.parse(value);
    }
}
