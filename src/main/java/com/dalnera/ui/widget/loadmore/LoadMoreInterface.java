package com.dalnera.ui.widget.loadmore;

/**
 * A LoadMoreDelegate under the names a location feed gives its paging: isLoadingFeed, hasNextPage,
 * hasFailed, onRefresh (load the next page), hasMoreContent (show the footer) and isButtonVisible.
 */
public interface LoadMoreInterface extends LoadMoreDelegate {
    boolean isLoadingFeed();

    boolean hasNextPage();

    boolean hasFailed();

    void onRefresh();

    boolean hasMoreContent();

    boolean isButtonVisible();

    @Override
    default boolean isLoading() {
        return isLoadingFeed();
    }

    @Override
    default boolean hasMoreItems() {
        return hasNextPage();
    }

    @Override
    default boolean isFailed() {
        return hasFailed();
    }

    @Override
    default void loadMore() {
        onRefresh();
    }

    @Override
    default boolean shouldShowLoadMore() {
        return hasMoreContent();
    }

    @Override
    default boolean isLoadMoreVisible() {
        return isButtonVisible();
    }
}
