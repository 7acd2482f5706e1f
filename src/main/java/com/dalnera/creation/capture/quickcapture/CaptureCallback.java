package com.dalnera.creation.capture.quickcapture;

import android.os.MemoryFile;

import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.capture.result.CaptureResult;

import java.io.IOException;

/**
 * Allocates the shared-memory frame buffers of a frame capture (a boomerang's frames, NV21 at the
 * cropped size) off the main thread, then hands them, or the failure, to the session on the main
 * thread (CaptureResultRunnable), which drops them if the session moved on meanwhile.
 */
final class CaptureCallback implements Runnable {
    final CameraSession session;
    final int width;
    final int height;
    final String sessionId;

    CaptureCallback(CameraSession session, int width, int height, String sessionId) {
        this.session = session;
        this.width = width;
        this.height = height;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        int count = this.session.frameLimit;
        MemoryFile[] frames = new MemoryFile[count];
        CaptureResult result = null;
        boolean success = false;
        try {
            for (int i = 0; i < count; i++) {
                frames[i] = new MemoryFile("capture_" + this.sessionId + "_" + i, this.width * this.height * 3 / 2);
            }
            result = new CaptureResult(frames, count);
            success = true;
        } catch (IOException e) {
            for (MemoryFile frame : frames) {
                if (frame != null) {
                    frame.close();
                }
            }
        }
        BackgroundExecutor.post(new CaptureResultRunnable(this, success, result));
    }
}
