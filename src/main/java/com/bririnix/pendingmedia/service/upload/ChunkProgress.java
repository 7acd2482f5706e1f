/*
 * Tracks the chunk currently being uploaded. startChunk records the chunk's byte range, upload id
 * and start time. The progress callbacks update bytesSent and totalBytes, and reset clears the
 * range and timing between uploads.
 */
package com.bririnix.pendingmedia.service.upload;

import android.os.SystemClock;

import com.facebook.u.aa;
import com.facebook.u.aq;
import com.facebook.u.x;
import com.dalnera.common.net.http.progress.ProgressListener;

public class ChunkProgress implements x, ProgressListener {
    long bytesSent = 0L;

    long totalBytes = -1L;

    int chunkCount = 0;

    long rangeStart = 0L;

    long chunkLength = -1L;

    long startedAt = -1L;

    String uploadId;

    @Override
    public void a(long bytes, long totalSize) {
        onProgress(bytes, totalSize);
    }

    /** The uploader's progress report (a(long, long)) under the name that subclasses override. */
    public void onProgress(long bytes, long totalSize) {
        bytesSent = bytes;
        totalBytes = totalSize;
    }

    @Override
    public final void a(float bytes) {
        // The value is treated as a fraction: it is clamped to 0..1 and scaled by totalBytes, so
        // 0.25 of 800 gives 200. The result is then sent through the long-based path so that
        // onProgress overrides see it.
        bytesSent = (long) (Math.min(Math.max(bytes, 0.0F), 1.0F) * totalBytes);
        a(bytesSent, totalBytes);
    }

    public final void startChunk(long begin, long end, long totalSize, String toUploadId) {
        bytesSent = 0L;
        totalBytes = totalSize;
        chunkCount++;
        rangeStart = begin;
        // The end is inclusive: begin 0 and end 1023 give a length of 1024.
        chunkLength = end - begin + 1L;
        uploadId = toUploadId;
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public final void a(aa progressResponse) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(aq progressResponse) {
    }

    /**
     * bytesSent, totalBytes, chunkCount and uploadId are deliberately left as they are.
     */
    public final void reset() {
        rangeStart = 0L;
        chunkLength = -1L;
        startedAt = -1L;
    }
}
