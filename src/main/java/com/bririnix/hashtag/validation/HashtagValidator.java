/*
 * Accepts text as a hashtag only when it has more than one character and all of it matches
 * HashtagPattern.
 */
package com.bririnix.hashtag.validation;

import com.dalnera.common.text.regex.HashtagPattern;

public final class HashtagValidator {
    public static boolean isValid(CharSequence charSequence) {
        return HashtagValidator.hasMinLength(charSequence) && HashtagPattern.get().matcher(charSequence).matches();
    }

    public static boolean hasMinLength(CharSequence charSequence) {
        // Null fails; for example, "#" (length 1) fails this check while "#a" passes it.
        return charSequence != null && charSequence.length() > 1;
    }
}
