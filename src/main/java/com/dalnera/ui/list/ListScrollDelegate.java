package com.dalnera.ui.list;

/** Hears that a list was scrolled to its end, so that the next page can be loaded. */
public interface ListScrollDelegate {
    void onListEndReached();
}
