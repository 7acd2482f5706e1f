package com.dalnera.base.scroll;

/**
 * A screen whose list the action bar can bring back to its top: a tap on the bar asks it to.
 */
public interface ListViewListener {
    /** Brings the list back to its first item, if the screen has a view. */
    void refreshListView();
}
