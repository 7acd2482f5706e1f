package com.bririnix.cache.store;

/**
 * Receives the source that changed; read the new value from it.
 */
public interface PageObserver<T> {
    default void onChanged(PageSource<T> source) {
        onPageLoaded(source);
    }

    /** The same event under the names the direct screens implement; override one of the three. */
    default void onPageLoaded(PageSource<T> source) {
        onPageChanged(source);
    }

    default void onPageChanged(PageSource<T> source) {
    }
}
