package com.dalnera.common.text.regex;

import java.util.regex.Pattern;

/**
 * A hashtag: '#' followed by letters, digits or '_' (marks such as accents included).
 */
public final class HashtagPattern {
    private static final Pattern PATTERN = Pattern.compile("#[\\p{L}\\p{M}\\p{N}_]+");

    private HashtagPattern() {
    }

    public static Pattern get() {
        return PATTERN;
    }
}
