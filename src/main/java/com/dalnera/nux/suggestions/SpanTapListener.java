package com.dalnera.nux.suggestions;

/**
 * Told when a suggested account is tapped in a sign-up field's drop-down, before the login as it
 * starts.
 */
public interface SpanTapListener {
    void onSuggestionClicked();
}
