package com.dalnera.creation.capture.result;

import android.os.MemoryFile;

/**
 * The frames that one boomerang capture kept in shared memory, in capture order. Whoever drops a
 * result releases it, which frees the memory.
 */
public final class CaptureResult {
    public final MemoryFile[] frames;
    public final int frameCount;

    public CaptureResult(MemoryFile[] frames, int frameCount) {
        this.frames = frames;
        this.frameCount = frameCount;
    }

    public final void release() {
        for (int i = 0; i < this.frames.length; i++) {
            if (this.frames[i] != null) {
                this.frames[i].close();
                this.frames[i] = null;
            }
        }
    }
}
