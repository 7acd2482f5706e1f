package com.dalnera.ui.listview;

/** What a list shows in place of its rows: a spinner, its empty message, its error, or nothing. */
public enum EmptyState {
    LOADING, EMPTY, ERROR, GONE
}
