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
}
