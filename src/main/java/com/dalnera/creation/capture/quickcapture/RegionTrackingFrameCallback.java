/*
 * Starts tracking one selected video region once its frame readers are ready. onFrameReady records
 * the readers and starts the frame handler thread on first use; that thread's messages go to
 * RegionTrackingHandler. It hands recorded orientation samples to that handler and maps the
 * drawable's on-screen bounds into a tracking region. Then it queues one RegionTracker per
 * direction before reading begins. The forward reader runs first from startTimeMs; a backward
 * reader waits in pendingReader until the handler sees the forward tracker end.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.bririnix.reels.tracking.TrackedRegion;
import com.bririnix.video.render2.VideoFrameReader;
import com.dalnera.ui.widget.interactive.DrawableTransform;
import com.dalnera.util.regiontracking.RegionTracker;
import com.dalnera.util.orientation.OrientationListener;

import java.nio.ByteBuffer;
import java.util.TreeSet;

public final class RegionTrackingFrameCallback {
    public final ReaderCallbacks controller;
    final OrientationListener listener;
    final Drawable drawable;
    final DrawableTransform transform;
    final int regionId;
    final int maxFrame;
    final int minFrame;

    RegionTrackingFrameCallback(ReaderCallbacks controller, int minFrame, int maxFrame, int regionId, Drawable drawable, DrawableTransform transform, OrientationListener listener) {
        this.controller = controller;
        this.minFrame = minFrame;
        this.maxFrame = maxFrame;
        this.regionId = regionId;
        this.drawable = drawable;
        this.transform = transform;
        this.listener = listener;
    }

    /** onFrameReady, as the video preview calls it (with no readers when it has no player). */
    public final void onFrameRendered(VideoFrameReader<ByteBuffer> prevReader, VideoFrameReader<ByteBuffer> nextReader) {
        onFrameReady(prevReader, nextReader);
    }

    /** onFrameReady, as the upload runnables call it once the readers are made. */
    public final void onReadersReady(VideoFrameReader<ByteBuffer> prevReader, VideoFrameReader<ByteBuffer> nextReader) {
        onFrameReady(prevReader, nextReader);
    }

    /**
     * A forward reader is kept only when maxFrame is past minFrame, and a backward one only when
     * minFrame is past 0.
     */
    public final void onFrameReady(VideoFrameReader<ByteBuffer> prevReader, VideoFrameReader<ByteBuffer> nextReader) {
        if (nextReader != null && this.minFrame < this.maxFrame) {
            this.controller.forwardReaders.put(this.regionId, nextReader);
        }
        if (prevReader != null && this.minFrame > 0) {
            this.controller.backwardReaders.put(this.regionId, prevReader);
        }
        // With neither reader there is nothing to track, so the progress dialog closes and no
        // tracker is made.
        if (prevReader == null && nextReader == null) {
            this.controller.progressDialog.dismiss();
            return;
        }
        ReaderCallbacks readerCallbacks = this.controller;
        int id = this.regionId;
        Drawable drawable = this.drawable;
        DrawableTransform transform = this.transform;
        OrientationListener orientationListener = this.listener;
        // Made on first use and kept on the controller, so later regions share the thread and its
        // callback.
        if (readerCallbacks.frameHandler == null) {
            HandlerThread handlerThread = new HandlerThread("RegionTrackingController.FrameHandlerThread", 9);
            handlerThread.start();
            readerCallbacks.frameHandler = new Handler(handlerThread.getLooper(), readerCallbacks.trackingHandler);
        }
        // Stops sensor updates, resets lastEventTime to -1 and hands the samples gathered so far
        // to the handler, which matches frames to them by time.
        if (orientationListener.isRegistered()) {
            RegionTrackingHandler regionTrackingHandler = readerCallbacks.trackingHandler;
            orientationListener.sensorManager.unregisterListener(orientationListener);
            orientationListener.lastEventTime = -1L;
            regionTrackingHandler.pendingFrames = orientationListener.samples;
        }
        // The drawable bounds are moved up by verticalOffset, which the handler adds back to
        // results. Both matrix calls pre-concatenate, so the translation applies before the scale
        // about the pivot. Example: bounds 0,0,100,100, offset 20, translate 10,0 and scale 2
        // about 0,0 give 20,-40,220,160.
        RectF region = new RectF(drawable.getBounds());
        region.offset(0.0f, -readerCallbacks.verticalOffset);
        Matrix matrix = new Matrix();
        matrix.preScale(transform.scale, transform.scale, transform.pivotX, transform.pivotY);
        matrix.preTranslate(transform.translateX, transform.translateY);
        matrix.mapRect(region);
        ReaderCallbacks.RegionFrames trackedRegions = new ReaderCallbacks.RegionFrames();
        readerCallbacks.trackedRegions.put(id, trackedRegions);
        // Message 2 queues the backward tracker and message 1 the forward one, each a separate
        // RegionTracker from the same region and rotation, with the region id in arg1.
        if (prevReader != null) {
            Message backwardMessage = readerCallbacks.frameHandler.obtainMessage(2, new RegionTracker(region, transform.rotation));
            backwardMessage.arg1 = id;
            readerCallbacks.frameHandler.sendMessage(backwardMessage);
        }
        if (nextReader != null) {
            Message forwardMessage = readerCallbacks.frameHandler.obtainMessage(1, new RegionTracker(region, transform.rotation));
            forwardMessage.arg1 = id;
            readerCallbacks.frameHandler.sendMessage(forwardMessage);
        }
        // With both readers only the forward one starts, and the handler starts the parked
        // backward one when the forward tracker is removed; a lone backward reader starts at once
        // over 0 to startTimeMs.
        if (nextReader != null) {
            nextReader.startReading(readerCallbacks.startTimeMs, -1, false);
            readerCallbacks.pendingReader = prevReader;
        } else if (prevReader != null) {
            prevReader.startReading(0, readerCallbacks.startTimeMs, true);
        }
    }
}
