package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.executor.BackgroundExecutor;

/**
 * The recorder of one boomerang recording (one per start, see BoomerangCaptureCallback): the
 * effect camera tells it that the clip is written, and it hands the clip to its controller on the
 * main thread. A listener of an older recording is ignored there.
 */
final class BoomerangRecordingListener implements fd {
    final BoomerangCaptureController session;

    BoomerangRecordingListener(BoomerangCaptureController session) {
        this.session = session;
    }

    @Override
    public final void onClipRecorded(final String clipPath, int frameRate) {
        BackgroundExecutor.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                BoomerangRecordingListener.this.session.onClipRecorded(BoomerangRecordingListener.this, clipPath);
            }
        });
    }
}
