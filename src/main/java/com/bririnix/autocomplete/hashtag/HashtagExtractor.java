package com.bririnix.autocomplete.hashtag;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The hashtags known on this device, matched locally while a hashtag search is typed. It is
 * emptied when the user logs out.
 */
public final class HashtagExtractor {
    public static final List<String> entries = new ArrayList<>();

    private HashtagExtractor() {
    }

    /** The known hashtags that start with the (normalized) query, in the order they were added. */
    public static List<String> extract(String query) {
        List<String> matches = new ArrayList<>();
        String prefix = query == null ? "" : query.toLowerCase(Locale.getDefault());
        synchronized (entries) {
            for (String name : entries) {
                if (name.toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                    matches.add(name);
                }
            }
        }
        return matches;
    }

    public static void reset() {
        synchronized (entries) {
            entries.clear();
        }
    }
}
