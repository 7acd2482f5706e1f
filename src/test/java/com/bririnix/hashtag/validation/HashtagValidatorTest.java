/*
 * Checks isValid on hashtag texts it should accept and reject, and hasMinLength on texts one and
 * two characters long.
 */
package com.bririnix.hashtag.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Whether the text typed as a hashtag is one the app accepts. */
public class HashtagValidatorTest {
    @Test
    public void acceptsAHashWithWordCharactersInAnyScript() {
        assertTrue(HashtagValidator.isValid("#sunset_2026"));
        // Accented Latin letters and CJK characters pass just like ASCII word characters.
        assertTrue(HashtagValidator.isValid("#café"));
        assertTrue(HashtagValidator.isValid("#東京"));
    }

    @Test
    public void rejectsShortMissingOrMalformedTags() {
        assertFalse(HashtagValidator.isValid(null));
        // A lone hash, a missing hash, a space and a hyphen each make the text invalid, and null
        // gives false without an exception.
        assertFalse(HashtagValidator.isValid("#"));
        assertFalse(HashtagValidator.isValid("sunset"));
        assertFalse(HashtagValidator.isValid("#sun set"));
        assertFalse(HashtagValidator.isValid("#sun-set"));
        assertFalse(HashtagValidator.hasMinLength("a"));
        assertTrue(HashtagValidator.hasMinLength("#a"));
    }
}
