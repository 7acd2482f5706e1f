package com.dalnera.ui.listview;

/** The screen that handles the button of its list's empty-state row. */
public interface EmptyStateDelegate {
    void onEmptyStateButtonClick();
}
