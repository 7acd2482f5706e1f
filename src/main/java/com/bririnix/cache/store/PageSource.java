package com.bririnix.cache.store;

/**
 * Observable value keyed by a query; load switches the query.
 */
public interface PageSource<T> {
    T getValue();

    void load(String query);

    void setObserver(PageObserver<T> observer);

    String getTag();

    boolean isBusy();

    boolean hasError();

    String getQuery();

    void refresh();

    /** The current value, under the names the pickers read it by. */
    default T getResult() {
        return getValue();
    }

    default T getResults() {
        return getValue();
    }

    /** Whether the value for the current query is still being worked out. */
    default boolean isLoading() {
        return isBusy();
    }

    /** Whether more results are being fetched beyond those already shown. */
    default boolean isLoadingMore() {
        return false;
    }

    /** Switches to a new query (load under the name the pickers use). */
    default void setQuery(String query) {
        load(query);
    }

    /**
     * Whether the user may still ask the server to search the current query. A source that
     * searches the server on its own, as every source here does, offers no such step.
     */
    default boolean canSearchRemote() {
        return false;
    }

    default boolean canSearchRemotely() {
        return canSearchRemote();
    }

    /** Whether another page of the current query can be fetched: these sources fetch a query whole. */
    default boolean hasMore() {
        return false;
    }

    /** Fetches the next page of the query (load). */
    default void loadMore(String query) {
        load(query);
    }
}
