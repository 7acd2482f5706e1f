package com.dalnera.ui.filter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.bririnix.android.R;

/**
 * Keeps only the characters a username may hold (ASCII letters, digits, '_' and '.') as they are
 * typed or pasted. When it drops any, onValidationError hears the message that says why.
 */
public class UsernameCharacterFilter implements InputFilter {

    private final Context context;

    public UsernameCharacterFilter(Context context) {
        this.context = context;
    }

    static boolean isAllowed(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.';
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!isAllowed(c)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        if (kept == null) {
            return null;
        }
        onValidationError(this.context.getString(R.string.username_invalid_characters));
        return kept;
    }

    /** Told when typed characters were dropped; here nothing else happens. */
    protected void onValidationError(String message) {
    }
}
