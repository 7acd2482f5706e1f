package com.dalnera.creation.capture.quickcapture;

/**
 * Posted on the recording's handler when the encoder was asked to finish.
 */
public final class lp implements Runnable {
    final lv adapter;

    public lp(lv adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.callback.onFinishRequested();
    }
}
