/*
 * Relays transcoding progress from a DecorVideoRenderTask to the ReaderCallbacks behind the task's
 * controller and triggers its change notification; start events are ignored.
 */
package com.dalnera.creation.capture.quickcapture.filter;

import com.bririnix.video.transcode.progress.VideoProgressListener;
import com.dalnera.creation.capture.quickcapture.ReaderCallbacks;
import com.dalnera.creation.capture.quickcapture.RegionTrackingFrameCallback;

final class VideoProgressForwarder implements VideoProgressListener {

    final DecorVideoRenderTask task;

    VideoProgressForwarder(DecorVideoRenderTask decorVideoRenderTask) {
        this.task = decorVideoRenderTask;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(double d) {
        RegionTrackingFrameCallback regionTrackingFrameCallback = this.task.controller;
        // The fraction becomes a whole percent rounded up, e.g. 0.423 gives 43, so any nonzero
        // progress counts as at least 1.
        int ceil = (int) Math.ceil(d * 100.0d);
        ReaderCallbacks readerCallbacks = regionTrackingFrameCallback.controller;
        // Percent progress is mapped onto the first half of the progress range
        readerCallbacks.progress = (float) com.facebook.l.k.a(ceil, 0.0d, 100.0d, 0.0d, readerCallbacks.progressMax / 2.0f);
        ReaderCallbacks.notifyProgressChanged(readerCallbacks);
    }
}
