package com.dalnera.ui.search;

/** The screen behind a list's search bar row: told to close the search that the bar opened. */
public interface SearchBarListener {
    void dismissSearch();
}
