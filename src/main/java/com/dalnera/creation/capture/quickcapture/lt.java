package com.dalnera.creation.capture.quickcapture;

/**
 * Posted on the recording's handler when the encoder cancelled: the collected audio is dropped.
 */
public final class lt implements Runnable {
    final lv adapter;

    public lt(lv adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.adapter.takeAudio();
        this.adapter.n = null;
        this.adapter.callback.onRecordingCancelled();
    }
}
