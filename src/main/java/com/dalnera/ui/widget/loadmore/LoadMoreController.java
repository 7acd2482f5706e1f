package com.dalnera.ui.widget.loadmore;

/**
 * The state behind a list's load-more row: whether more pages exist, whether one is loading or
 * the last load failed, and the action that loads the next page. The row's views
 * ({@link LoadMoreButton}) and adapters read it to show a spinner, a retry button or nothing.
 */
public interface LoadMoreController {
    /** True while a page is being loaded. */
    boolean isLoading();

    /** Loads the next page; after a failure this is the retry. */
    void loadMore();

    /** True while the source has pages not yet loaded. */
    boolean hasMoreItems();

    /** True when the last load failed; the row then offers a retry. */
    default boolean isFailed() {
        return false;
    }

    /** True when the list already shows items. */
    default boolean hasItems() {
        return hasContent();
    }

    /** The same as hasItems. */
    default boolean hasContent() {
        return !isListEmpty();
    }

    /** True when the list shows no items (the other name of !hasItems()). */
    default boolean isListEmpty() {
        return false;
    }

    /** True once the source has said there is nothing more to load. */
    default boolean isReachedEnd() {
        return false;
    }

    /** Loads the next page when one exists and none is loading. */
    default void loadMoreIfNeeded() {
        if (!isLoading() && !isReachedEnd() && hasMoreItems()) {
            loadMore();
        }
    }

    /** Loads the page whose load failed (the row's retry button). */
    default void retry() {
        loadMore();
    }

    /** The same as loadMore. */
    default void loadNextPage() {
        loadMore();
    }

    /** Loads the first page. */
    default void startInitialLoad() {
        loadMore();
    }

    /** True when a refresh of the first page is still owed (its cursor is kept). */
    default boolean hasPendingRefresh() {
        return false;
    }

    /** True when the load-more row is shown: more to load, a load running, or a retry to offer. */
    default boolean isLoadMoreVisible() {
        return hasMoreItems() || isLoading() || isFailed();
    }

    /** The same as isLoadMoreVisible. */
    default boolean shouldShowLoadMore() {
        return isLoadMoreVisible();
    }

    /** True when the next page loads by itself once the row is bound, rather than on a tap. */
    default boolean shouldAutoLoad() {
        return true;
    }

    /** The cursor (max id) of the next page, or null when none is known. */
    default String getCursor() {
        return null;
    }
}
