package com.dalnera.common.text.patterns;

import java.util.regex.Pattern;

/**
 * Finds @mentions in text. Group 1 is the mention with its '@': a username of letters, digits,
 * '_' and inner dots, not preceded by a word character (so an e-mail address is no mention).
 */
public final class MentionPattern {
    private static final Pattern PATTERN =
            Pattern.compile("(?<![\\p{L}\\p{N}_.@])(@[\\p{L}\\p{N}_](?:[\\p{L}\\p{N}_.]*[\\p{L}\\p{N}_])?)");

    private MentionPattern() {
    }

    public static Pattern get() {
        return PATTERN;
    }
}
