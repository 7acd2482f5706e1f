package com.dalnera.ui.search;

/** The screen behind a list's search bar row: told to open the search of the bar, and to close it. */
public interface SearchBarListener {
    void openSearch();

    void dismissSearch();
}
