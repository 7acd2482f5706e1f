/*
 * List item wrapping a load-more controller; every instance reports view type 1 and item id 0.
 */
package com.bririnix.direct.messagerow;

import com.dalnera.ui.widget.loadmore.LoadMoreController;

public final class LoadMoreItem implements ListItem {
    public final LoadMoreController item;

    public LoadMoreItem(LoadMoreController loadMoreController) {
        this.item = loadMoreController;
    }

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final long getItemId() {
        return 0;
    }
}
