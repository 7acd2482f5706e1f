package com.dalnera.ui.listview;

import android.view.View;

/** Shows or hides the empty view (android.R.id.empty) of a list screen. */
public final class EmptyStateHelper {

    private EmptyStateHelper() {
    }

    /** Does nothing when the screen has no view or no empty view. */
    public static void showEmptyView(boolean show, View view) {
        View empty = view == null ? null : view.findViewById(android.R.id.empty);
        if (empty != null) {
            empty.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
