/*
 * Page source that pairs a wrapped source with data fetched through an adapter. On a query switch
 * it resets to the adapter's empty value and runs a PageLoadTask that fetches and merges, then
 * reloads the wrapped source. As that source reports changes for the same query, it merges the
 * fetched data with the source's value again and tells its own observer. Busy, error, query and
 * refresh state come from the wrapped source.
 */
package com.bririnix.cache.store;

import com.dalnera.common.task.TaskScheduler;

public final class MediatedPage<T, U> implements PageObserver<U>, PageSource<T> {
    /**
     * This is the query the page last asked for. Results for any other query are ignored.
     */
    String key;
    /**
     * Raw result of adapter.fetch for key, reset to null on each load until the task finishes.
     */
    Object value;
    T data;
    /**
     * True from scheduling a load task until that task finishes for the current key.
     */
    boolean loading;
    private PageObserver<T> observer;
    private TaskScheduler scheduler;
    final PageSource<U> source;
    final PageAdapter<T, U> adapter;
    private boolean keepEmpty;

    public MediatedPage(TaskScheduler scheduler, PageSource<U> source, PageAdapter<T, U> adapter, Boolean keepEmpty) {
        this.scheduler = scheduler;
        this.source = source;
        this.adapter = adapter;
        this.keepEmpty = keepEmpty;
        // Construction already starts a load for the empty query.
        load("");
    }

    @Override
    public final T getValue() {
        return this.data;
    }

    @Override
    public final void setObserver(PageObserver<T> observer) {
        if (this.observer != observer) {
            this.observer = observer;
            // A newly set observer is told at once, so it sees the current data.
            notifyObserver();
        }
    }

    @Override
    public final void onChanged(PageSource<U> source) {
        // Changes from an outdated source load are dropped by comparing the source's query with
        // key.
        if (this.source.getQuery().equals(this.key)) {
            U value = this.source.getValue();
            this.data = this.adapter.merge(this.value, value);
            notifyObserver();
        }
    }

    @Override
    public final void load(String newQuery) {
        this.key = newQuery;
        this.value = null;
        this.data = this.adapter.empty();
        // An empty query with keepEmpty false skips the adapter fetch and only loads the wrapped
        // source.
        if (newQuery.isEmpty() && !this.keepEmpty) {
            this.source.load(newQuery);
        } else {
            this.loading = true;
            this.scheduler.schedule(new PageLoadTask(this, newQuery));
        }

    }

    @Override
    public final String getTag() {
        return this.source.getTag();
    }

    @Override
    public final boolean isBusy() {
        return this.loading || this.source.isBusy();
    }

    /** Its own task (the merge for the query) is running. */
    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    /** The other source is still fetching pages for the query. */
    @Override
    public final boolean isLoadingMore() {
        return this.source.isBusy();
    }

    @Override
    public final boolean hasError() {
        return this.source.hasError();
    }

    @Override
    public final String getQuery() {
        return this.source.getQuery();
    }

    @Override
    public final void refresh() {
        this.source.refresh();
    }

    private void notifyObserver() {
        if (this.observer != null) {
            this.observer.onChanged(this);
        }

    }
}
