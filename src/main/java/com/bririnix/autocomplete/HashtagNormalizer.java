package com.bririnix.autocomplete;

import java.util.Locale;

/**
 * Puts a typed search query into the form the local caches are matched on: trimmed, lower case,
 * inner runs of spaces made one, and without a leading '#' or '@'.
 */
public final class HashtagNormalizer {
    private HashtagNormalizer() {
    }

    /** Null gives an empty string. */
    public static String normalize(String query) {
        if (query == null) {
            return "";
        }
        String normalized = query.trim().toLowerCase(Locale.getDefault()).replaceAll("\\s+", " ");
        while (normalized.startsWith("#") || normalized.startsWith("@")) {
            normalized = normalized.substring(1);
        }
        return normalized;
    }
}
