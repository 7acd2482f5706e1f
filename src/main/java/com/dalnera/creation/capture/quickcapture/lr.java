package com.dalnera.creation.capture.quickcapture;

/**
 * Run once the encoder has written the clip at filePath: hands the clip and the audio collected
 * for it on, and clears the adapter's clip path so later states of that file are ignored.
 */
public final class lr implements Runnable {
    final lv adapter;
    final String filePath;

    public lr(lv adapter, String filePath) {
        this.adapter = adapter;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        byte[] audio = this.adapter.takeAudio();
        this.adapter.n = null;
        this.adapter.callback.onRecordingFinished(this.filePath, audio);
    }
}
