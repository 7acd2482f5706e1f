package com.dalnera.common.util;

import android.util.Patterns;

import java.text.Normalizer;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: locale-independent formatting, joining, search normalization, and the patterns
 * that find mentions, hashtags, links and emoji in text.
 */
public final class StringUtils {
    /** An @mention; group 1 is the mention with its '@'. */
    private static final Pattern MENTION = Pattern.compile("(?:^|[^\\w.])(@[\\w.]+)");
    /** A #hashtag; group 1 is the hashtag with its '#'. */
    private static final Pattern HASHTAG = Pattern.compile("(?:^|[^\\w&])(#\\w+)");
    /** Text made of emoji (and the joiners and spaces between them) alone. */
    private static final Pattern EMOJI = Pattern.compile(
            "^(?:[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{FE0F}\\x{200D}\\x{20E3}\\s])+$");
    private static final Pattern DIACRITICS = Pattern.compile("\\p{M}+");

    private StringUtils() {
    }

    /** String.format in a fixed locale, so numbers in paths and logs keep ASCII digits. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static String formatString(String format, Object... args) {
        return format(format, args);
    }

    /** As format, but a format that does not fit its arguments gives the format unchanged. */
    public static String formatSafe(String format, Object... args) {
        try {
            return format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The items' strings, the separator between each two. */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        Iterator<?> it = items.iterator();
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    public static String charSequenceToString(CharSequence text) {
        return text == null ? null : text.toString();
    }

    /** Lower-cased and without accents, for search: "Élan" gives "elan". Null stays null. */
    public static String normalize(CharSequence text) {
        if (text == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return DIACRITICS.matcher(decomposed).replaceAll("").toLowerCase(Locale.getDefault());
    }

    /** Whether text starts with prefix at offset; false for null text. */
    public static boolean startsWithAt(String text, String prefix, int offset) {
        return text != null && prefix != null && text.startsWith(prefix, offset);
    }

    /** Whether a word of text (split at white space) starts with prefix. */
    public static boolean matchesWordPrefix(String text, String prefix) {
        if (text == null || prefix == null) {
            return false;
        }
        if (text.startsWith(prefix)) {
            return true;
        }
        for (String word : text.split("\\s+")) {
            if (word.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return isValidEmail(text);
    }

    public static Matcher mentionMatcher(CharSequence text) {
        return MENTION.matcher(text);
    }

    public static Matcher getMatcher(CharSequence text) {
        return mentionMatcher(text);
    }

    public static Matcher getHashtagMatcher(CharSequence text) {
        return HASHTAG.matcher(text);
    }

    /** Finds the web links in text. */
    public static Matcher getLinkMatcher(CharSequence text) {
        return Patterns.WEB_URL.matcher(text);
    }

    public static Matcher matchLinks(CharSequence text) {
        return getLinkMatcher(text);
    }

    public static Pattern getEmojiPattern() {
        return EMOJI;
    }

    public static Pattern getPattern() {
        return EMOJI;
    }
}
