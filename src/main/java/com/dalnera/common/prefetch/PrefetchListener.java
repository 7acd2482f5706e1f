package com.dalnera.common.prefetch;

/**
 * Hears how a media prefetch ended (done, or cancelled before it could finish); wasPrefetched tells
 * whether the media was already there.
 */
public interface PrefetchListener {
    void onPrefetchComplete(boolean wasPrefetched);

    void onPrefetchCanceled(boolean wasPrefetched);
}
