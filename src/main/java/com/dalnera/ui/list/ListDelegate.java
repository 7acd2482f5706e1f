package com.dalnera.ui.list;

/** Hears a tap on a list's search or footer text row (FooterRowAdapter). */
public interface ListDelegate {
    void onSearchBarClicked();
}
