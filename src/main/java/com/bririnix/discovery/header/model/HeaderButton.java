package com.bririnix.discovery.header.model;

import com.bririnix.android.R;

/**
 * Defines the possible buttons available within the discover channel header row.
 */
public enum HeaderButton {

    TOP(R.id.row_header_grid_button),
    RECENT(R.id.row_header_most_recent_button);

    /**
     * Layout view id of the tab button this constant selects.
     */
    public final int buttonId;

    HeaderButton(int viewId) {
        this.buttonId = viewId;
    }
}
