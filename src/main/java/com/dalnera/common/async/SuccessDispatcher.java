package com.dalnera.common.async;

import com.dalnera.common.callback.ResultCallback;

/**
 * Reports success, with no value, to a callback when run (on whatever thread runs it).
 */
public final class SuccessDispatcher implements Runnable {
    private final ResultCallback<?> callback;

    public SuccessDispatcher(ResultCallback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onSuccess(null);
    }
}
