package com.dalnera.creation.capture.quickcapture;

import android.os.Handler;

import java.io.ByteArrayOutputStream;

/**
 * Joins quick capture to the effect camera's encoder for one recording: the clip path being
 * written (n), the handler the encoder's state changes are delivered on (d_3), and the audio
 * bytes the audio controller collects while recording (l). The encoder's state runnables (lp on
 * finish requested, lr once the file is written, lt on cancel) report to the callback.
 */
public class lv {
    /** What the capture screen is told about the recording. */
    public interface Callback {
        void onFinishRequested();

        void onRecordingFinished(String filePath, byte[] audio);

        void onRecordingCancelled();
    }

    public String n;
    public final Handler d_3;
    public ByteArrayOutputStream l;
    final Callback callback;

    public lv(String filePath, Handler handler, Callback callback) {
        this.n = filePath;
        this.d_3 = handler;
        this.callback = callback;
    }

    /** The collected audio, or an empty array when none came. */
    final byte[] takeAudio() {
        byte[] audio = this.l == null ? new byte[0] : this.l.toByteArray();
        this.l = null;
        return audio;
    }
}
