package com.bririnix.cache.store;

/**
 * Receives the source that changed; read the new value from it.
 */
public interface PageObserver<T> {
    void onChanged(PageSource<T> source);
}
