/*
 * isWeak lowercases the password, returns true for one in COMMON, then walks each pair of
 * neighbouring characters once, keeping three flags: every step repeats the character, rises by
 * one, or falls by one.
 */
package com.bririnix.login.validation;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells whether a password is too easy to guess: one of the commonest passwords, one character
 * repeated, or a run of consecutive characters (123456, abcdef).
 */
public final class WeakPasswordChecker {
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "password", "password1", "passw0rd", "qwerty", "qwertyuiop", "asdfgh", "asdfghjkl",
            "zxcvbn", "iloveyou", "letmein", "welcome", "monkey", "dragon", "football", "baseball",
            "sunshine", "princess", "abc123", "123abc", "111111", "000000", "123123", "654321",
            "1q2w3e", "1q2w3e4r", "qazwsx", "trustno1", "master", "superman", "starwars"));

    public static boolean isWeak(String password) {
        if (password == null) {
            return true;
        }
        String lower = password.toLowerCase(Locale.US);
        if (COMMON.contains(lower)) {
            return true;
        }
        boolean same = true;
        boolean ascending = true;
        boolean descending = true;
        for (int i = 1; i < lower.length(); i++) {
            char prev = lower.charAt(i - 1);
            char cur = lower.charAt(i);
            same &= cur == prev;
            ascending &= cur == prev + 1;
            descending &= cur == prev - 1;
        }
        // With zero or one character the loop never runs and all three flags stay true, so the
        // length test keeps "" and "a" from counting as weak; "321" falls by one each step and is
        // weak, "135" is not.
        return lower.length() > 1 && (same || ascending || descending);
    }
}
