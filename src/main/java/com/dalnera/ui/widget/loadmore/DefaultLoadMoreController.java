package com.dalnera.ui.widget.loadmore;

/**
 * The load-more state of a list that pages only when told to: it has no more items and loads
 * nothing until its owner sets hasMore (and onLoadMore, the action that loads the next page).
 */
public class DefaultLoadMoreController implements LoadMoreController {
    public boolean loading;
    public boolean hasMore;
    public boolean failed;
    public Runnable onLoadMore;

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void loadMore() {
        if (this.onLoadMore != null && this.hasMore && !this.loading) {
            this.onLoadMore.run();
        }
    }

    @Override
    public boolean hasMoreItems() {
        return this.hasMore;
    }

    @Override
    public boolean isFailed() {
        return this.failed;
    }
}
