package com.dalnera.ui.listview;

/** The screen that acts on the button of its list's empty state: it creates the first collection. */
public interface EmptyStateActionListener {
    void openCreateCollection();
}
