/*
 * Mutable retry bookkeeping that starts with no attempt time, no deadline (Long.MAX_VALUE), retry
 * count −1, zero delay and no pause, paired with the BackoffParams it was built with.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

/** Holds retry state together with its backoff parameters. **/
public final class RetryState {
    public long lastAttemptTime = 0;
    public long deadline = Long.MAX_VALUE;
    public int retryCount = -1;
    public boolean isPaused = false;
    public double delay = 0.0d;
    public BackoffParams backoffParams;

    public RetryState(BackoffParams backoffParams) {
        this.backoffParams = backoffParams;
    }
}
