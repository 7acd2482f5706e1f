package com.dalnera.nux.suggestions;

import android.telephony.PhoneNumberUtils;

import com.dalnera.nux.suggestions.model.SuggestionEntry;

/**
 * The kind of contact point typed on a sign-up step, and how a suggested account's entry is
 * matched against it: emails ignoring case, phone numbers by their digits.
 */
public enum CaptionHashtagSpan {
    Email {
        @Override
        public boolean matches(SuggestionEntry entry, String input) {
            return entry.getEmail() != null && entry.getEmail().equalsIgnoreCase(input.trim());
        }
    },
    Phone {
        @Override
        public boolean matches(SuggestionEntry entry, String input) {
            return entry.getPhoneNumber() != null
                    && PhoneNumberUtils.compare(entry.getPhoneNumber(), input.trim());
        }
    };

    /** Whether the entry's contact point of this kind is the one typed. */
    public abstract boolean matches(SuggestionEntry entry, String input);
}
