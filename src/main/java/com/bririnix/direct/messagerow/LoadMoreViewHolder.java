/*
 * Row holder for the load-more control: each bind stores the item's controller, may start loading,
 * and binds the button to that controller.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.ui.widget.loadmore.LoadMoreButton;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.loadmore.LoadMoreViews;

public final class LoadMoreViewHolder extends BaseMessageViewHolder {
    LoadMoreButton loadMoreButton;
    LoadMoreController loadMoreState;

    public LoadMoreViewHolder(View view, DirectItemListener directItemListener) {
        super(view, directItemListener);
        this.loadMoreButton = (LoadMoreButton) view.findViewById(R.id.load_more_button);
        LoadMoreViews.setUp(this.itemView.getContext(), this.loadMoreButton, new View(this.itemView.getContext()));
    }

    @Override
    protected final void bind(ListItem listItem) {
        this.loadMoreState = ((LoadMoreItem) listItem).item;
        // Loading starts on its own only when more items remain, nothing is loading, the last
        // attempt has not failed and the controller allows auto-load, so a failed state is not
        // retried on every rebind.
        if (this.loadMoreState.hasMoreItems() && !this.loadMoreState.isLoading() && !this.loadMoreState.isFailed() && this.loadMoreState.shouldAutoLoad()) {
            this.loadMoreState.loadMore();
        }
        this.loadMoreButton.bind(this.loadMoreState, null);
    }

    @Override
    protected final boolean isTranslatable() {
        return false;
    }
}
