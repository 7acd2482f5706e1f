/*
 * Single notification that a whole preload batch, or an empty request, has finished.
 */
package com.bririnix.reels.prefetch;

public interface PreloadDoneCallback {
    void onComplete();
}
