/*
 * Immutable backoff inputs; ConfigurableRetryPolicy waits (base^retryCount − 1) × multiplier
 * seconds.
 */
package com.bririnix.pendingmedia.service.uploadretrypolicy;

public final class BackoffParams {
    public final double base;
    public final double multiplier;

    public BackoffParams(double base, double multiplier) {

        this.base = base;
        this.multiplier = multiplier;
    }

}
