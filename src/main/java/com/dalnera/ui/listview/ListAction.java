package com.dalnera.ui.listview;

/** The action of a list row's button, such as the call to action of an empty state. */
public interface ListAction {
    void onAction();
}
