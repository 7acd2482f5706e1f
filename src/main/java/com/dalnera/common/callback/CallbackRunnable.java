package com.dalnera.common.callback;

/**
 * Runs a Callback when run (on whatever thread runs it).
 */
public final class CallbackRunnable implements Runnable {
    private final Callback callback;

    public CallbackRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.invoke();
    }
}
