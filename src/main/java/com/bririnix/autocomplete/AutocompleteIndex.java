package com.bririnix.autocomplete;

import com.bririnix.autocomplete.hashtag.HashtagExtractor;
import com.dalnera.common.text.regex.HashtagPattern;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Matches a typed query against a list of known values, by the start of their text (case
 * ignored), in the order the values were added. The hashtags that the user writes are remembered
 * in the device's hashtag list with {@link #addText}.
 */
public final class AutocompleteIndex<T> {
    private final List<T> entries;

    public AutocompleteIndex(List<T> entries) {
        this.entries = entries;
    }

    /** At most max values that start with the (normalized) query. */
    public List<T> search(String query, int max) {
        String prefix = HashtagNormalizer.normalize(query);
        List<T> matches = new ArrayList<>();
        synchronized (this.entries) {
            for (T entry : this.entries) {
                if (matches.size() >= max) {
                    break;
                }
                if (String.valueOf(entry).toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                    matches.add(entry);
                }
            }
        }
        return matches;
    }

    /** Adds the hashtags of a text the user posted (without their '#') to the known hashtags, once each. */
    public static void addText(String text) {
        if (text == null) {
            return;
        }
        Matcher matcher = HashtagPattern.get().matcher(text);
        synchronized (HashtagExtractor.entries) {
            while (matcher.find()) {
                String name = matcher.group().substring(1);
                if (!HashtagExtractor.entries.contains(name)) {
                    HashtagExtractor.entries.add(name);
                }
            }
        }
    }
}
