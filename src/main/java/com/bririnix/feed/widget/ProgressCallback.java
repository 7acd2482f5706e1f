/*
 * Receives an integer progress value.
 */
package com.bririnix.feed.widget;

public interface ProgressCallback {
    void onProgress(int progress);
}
