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

        /** How far the encoding is, from 0 to 1. */
        void onProgress(float progress);

        /** The encoder failed on the file (current: it is still the clip being written). */
        void onRecordingFailed(String filePath, boolean current);
    }

    /** Where the encoder reports its progress (a). */
    public interface Progress {
        void a(float progress);
    }

    public String n;
    public final Handler d_3;
    public ByteArrayOutputStream l;
    final Callback callback;
    /** The encoder's progress, handed to the callback. */
    public final Progress b_3;

    public lv(String filePath, Handler handler, Callback callback) {
        this.n = filePath;
        this.d_3 = handler;
        this.callback = callback;
        this.b_3 = new Progress() {
            @Override
            public void a(float progress) {
                lv.this.callback.onProgress(progress);
            }
        };
    }

    /** The encoder failed on the file: the audio collected for it is dropped and the callback told. */
    public final void c(String filePath) {
        boolean current = filePath != null && filePath.equals(this.n);
        if (current) {
            this.l = null;
        }
        this.callback.onRecordingFailed(filePath, current);
    }

    /** The collected audio, or an empty array when none came. */
    final byte[] takeAudio() {
        byte[] audio = this.l == null ? new byte[0] : this.l.toByteArray();
        this.l = null;
        return audio;
    }
}
