package com.dalnera.ui.widget.searchedittext;

/**
 * Hears a {@link SearchEditText}: each change of its text, and the search key of the keyboard.
 */
public interface SearchEditTextListener {
    void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count);

    void onSearchSubmitted(SearchEditText searchEditText, String text);
}
