package com.dalnera.common.storage.serialized;

/**
 * Hears the outcome of loading a stored value: the value (null when nothing is stored), or that it
 * could not be read.
 */
public interface LoadCallback {
    void onLoaded(Object value);

    void onLoadFailed();
}
