/*
 * List item holding only a text label; every instance reports item id 0 and view type 24.
 */
package com.bririnix.direct.messagerow;

public final class RowTypeItem implements ListItem {
    public final String label;

    public RowTypeItem(String label) {
        this.label = label;
    }

    @Override
    public final long getItemId() {
        return 0;
    }

    @Override
    public final int getViewType() {
        return 24;
    }
}
