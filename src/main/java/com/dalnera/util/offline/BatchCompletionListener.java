package com.dalnera.util.offline;

/**
 * Told when every task of a background prefetch batch has finished.
 */
public interface BatchCompletionListener {
    void onBatchComplete();
}
