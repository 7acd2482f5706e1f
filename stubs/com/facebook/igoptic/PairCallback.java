package com.facebook.igoptic;

/**
 * Stand-in for the older camera library's two-value callback (com.facebook.igoptic.PairCallback),
 * the maker's own camera code that no registry serves: a photo's bytes with its metadata, or the
 * error.
 */
public interface PairCallback {
    void onSuccess(Object first, Object second);

    void onError(Exception exception);
}
