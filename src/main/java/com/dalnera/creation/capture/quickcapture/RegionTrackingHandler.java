/*
 * Serves as the frame handler's callback and drives native region trackers through message codes
 * paired as forward and backward. Codes 1/2 register a tracker, 3/4 fit its region to the decoded
 * frame size, and 5/6 run every tracker of one direction on a frame. 7/8 and 11/12 retire a
 * tracker when a direction ends, 9 drops both directions of a region, and 10 disposes everything.
 * Tracker maps, readers, progress and the buffer pool live on the shared ReaderCallbacks
 * controller. Each tracked rectangle goes back to the main handler as a TrackedRegion.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.facebook.l.k;
import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.reels.tracking.TrackedRegion;
import com.dalnera.util.regiontracking.RegionTracker;
import com.dalnera.util.sensor.SensorSample;

import java.nio.ByteBuffer;
import java.util.NavigableSet;

public final class RegionTrackingHandler implements Handler.Callback {
    public final ReaderCallbacks controller;
    /**
     * Orientation samples handed over when sensor listening stops; while null or empty, frames are
     * tracked with no sensor values.
     */
    public NavigableSet<SensorSample> pendingFrames;
    /**
     * One reusable lookup key for the floor searches, so no sample is allocated per frame.
     */
    public final SensorSample searchFrame;

    public RegionTrackingHandler(ReaderCallbacks controller) {
        this.controller = controller;
        this.searchFrame = new SensorSample(0, new float[4]);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 2:
                int regionId = msg.arg1;
                RegionTracker regionTracker = (RegionTracker) msg.obj;
                // Registering again under the same id replaces the earlier tracker in that
                // direction.
                if (msg.what == 2) {
                    this.controller.backwardTrackers.put(regionId, regionTracker);
                    break;
                }
                this.controller.forwardTrackers.put(regionId, regionTracker);
                break;
            case 3:
            case 4:
                // Maps the tracker's region from preview-view coordinates into frame pixels with a
                // centred aspect fit, then stores the reverse frame-to-view matrix on the tracker
                // to map each result back. For example, a 1080x1920 view over a 540x960 frame
                // halves the region, and results are doubled on the way back.
                FrameSize frameSize = (FrameSize) msg.obj;
                RectF frameRect = new RectF(0.0f, 0.0f, (float) frameSize.width, (float) frameSize.height);
                RectF viewRect = new RectF(0.0f, 0.0f, (float) this.controller.previewView.getWidth(), (float) this.controller.previewView.getHeight());
                Matrix matrix = new Matrix();
                matrix.setRectToRect(viewRect, frameRect, Matrix.ScaleToFit.CENTER);
                RegionTracker sizedTracker;
                if (msg.what == 4) {
                    sizedTracker = this.controller.backwardTrackers.get(frameSize.regionId);
                } else {
                    sizedTracker = this.controller.forwardTrackers.get(frameSize.regionId);
                }
                // A size message for a region with no tracker in that direction is ignored.
                if (sizedTracker != null) {
                    RectF viewRegion = sizedTracker.region;
                    RectF frameRegion = new RectF();
                    matrix.mapRect(frameRegion, viewRegion);
                    RegionTracker.nativeAddRegion(sizedTracker.handle, frameRegion.left, frameRegion.top, frameRegion.width(), frameRegion.height());
                    matrix.reset();
                    matrix.setRectToRect(frameRect, viewRect, Matrix.ScaleToFit.CENTER);
                    sizedTracker.matrix.set(matrix);
                    break;
                }
                break;
            case 5:
            case 6:
                boolean backward;
                TrackedFrame frame = (TrackedFrame) msg.obj;
                if (msg.what == 6) {
                    backward = true;
                } else {
                    backward = false;
                }
                int frameIndex = frame.frameTimeMs;
                long now = (long) frame.currentTimeMs;
                if (backward) {
                    this.controller.backwardProgress = (float) k.a((double) frameIndex, (double) this.controller.startTimeMs, 0.0d, (double) (this.controller.backwardProgressMax / 2.0f), (double) this.controller.backwardProgressMax);
                } else {
                    this.controller.forwardProgress = (float) k.a((double) frameIndex, (double) this.controller.startTimeMs, (double) this.controller.endTimeMs, 0.0d, (double) this.controller.forwardProgressMax);
                }
                ByteBuffer byteBuffer = frame.buffer;
                int width = frame.width;
                int height = frame.height;
                float[] sensorValues = null;
                if (!(this.pendingFrames == null || this.pendingFrames.isEmpty())) {
                    // Looks up the sensor sample recorded closest before this frame.
                    this.searchFrame.timestamp = this.pendingFrames.last().timestamp - (now - ((long) frameIndex));
                    // Example: with the last sample at 10000, currentTimeMs 5000 and frame time
                    // 3000, the key is 8000 and floor returns the greatest sample not above it in
                    // the set's order. If there is none, sensorValues stays null.
                    SensorSample sample = this.pendingFrames.floor(this.searchFrame);
                    if (sample != null) {
                        sensorValues = sample.values;
                    }
                }
                // Every tracker of the frame's direction reads the same buffer. Its rectangle is
                // mapped back to view coordinates, moved down by verticalOffset to undo the shift
                // made when the region was built, and sent to the main handler as message 1.
                for (int i = 0; i < (backward ? this.controller.backwardTrackers : this.controller.forwardTrackers).size(); i++) {
                    SparseArray trackers;
                    if (backward) {
                        trackers = this.controller.backwardTrackers;
                    } else {
                        trackers = this.controller.forwardTrackers;
                    }
                    int trackerId = trackers.keyAt(i);
                    if (backward) {
                        trackers = this.controller.backwardTrackers;
                    } else {
                        trackers = this.controller.forwardTrackers;
                    }
                    RegionTracker tracker = (RegionTracker) trackers.valueAt(i);
                    boolean firstFrame = frame.isFirstFrame;
                    RectF trackedRect = RegionTracker.nativeUpdate(tracker.handle, byteBuffer, width, height, sensorValues, firstFrame);
                    tracker.matrix.mapRect(trackedRect);
                    trackedRect.offset(0.0f, this.controller.verticalOffset);
                    TrackedRegion trackedRegion = new TrackedRegion(trackerId, this.controller.previewView.getWidth(), this.controller.previewView.getHeight(), trackedRect, (long) frameIndex, tracker.rotation);
                    this.controller.mainHandler.sendMessage(this.controller.mainHandler.obtainMessage(1, trackedRegion));
                }
                // The buffer is cleared and returned to the pool only after every tracker has read
                // it.
                ReaderCallbacks.onFrameProcessed(this.controller);
                byteBuffer.clear();
                this.controller.bufferPool.offer(byteBuffer);
                break;
            case 7:
            case 8:
                boolean backwardTracker;
                int trackerRegionId = msg.arg1;
                ReaderCallbacks callbacks = this.controller;
                if (msg.what == 8) {
                    backwardTracker = true;
                } else {
                    backwardTracker = false;
                }
                callbacks.removeTracker(trackerRegionId, backwardTracker);
                // When the forward pass ends, the parked backward reader starts over 0 to
                // startTimeMs, so the two directions read one after the other.
                if (!(backwardTracker || this.controller.pendingReader == null)) {
                    this.controller.pendingReader.startReading(0, this.controller.startTimeMs, true);
                    this.controller.pendingReader = null;
                }
                // Only when neither direction has a tracker left is ControllerStartRunnable built
                // for the main handler.
                if (this.controller.backwardTrackers.size() == 0 && this.controller.forwardTrackers.size() == 0) {
                    e.a(this.controller.mainHandler, new ControllerStartRunnable(this.controller), 1979987525);
                }
                break;
            case 9:
                // Drops both directions of the region, then builds ControllerStopRunnable for the
                // main handler.
                trackerRegionId = msg.arg1;
                ReaderCallbacks resetCallbacks = this.controller;
                resetCallbacks.removeTracker(trackerRegionId, false);
                resetCallbacks.removeTracker(trackerRegionId, true);
                e.a(resetCallbacks.mainHandler, new ControllerStopRunnable(resetCallbacks), -578114545);
                break;
            case 10:
                // Every native handle goes through nativeDispose before the arrays are cleared,
                // and the processed-frame count and buffer pool are reset with them.
                ReaderCallbacks disposeCallbacks = this.controller;
                for (int i = 0; i < disposeCallbacks.forwardTrackers.size(); i++) {
                    RegionTracker.nativeDispose(disposeCallbacks.forwardTrackers.valueAt(i).handle);
                }
                disposeCallbacks.forwardTrackers.clear();
                for (int i = 0; i < disposeCallbacks.backwardTrackers.size(); i++) {
                    RegionTracker.nativeDispose(disposeCallbacks.backwardTrackers.valueAt(i).handle);
                }
                disposeCallbacks.backwardTrackers.clear();
                this.controller.processedFrameCount = 0;
                this.controller.bufferPool.clear();
                break;
            case 11:
            case 12:
                // Same as 7 and 8 except the last step: once no tracker remains,
                // RegionRemoveRunnable is built for this region.
                int removedRegionId = msg.arg1;
                ReaderCallbacks removeCallbacks = this.controller;
                if (msg.what == 12) {
                    backwardTracker = true;
                } else {
                    backwardTracker = false;
                }
                removeCallbacks.removeTracker(removedRegionId, backwardTracker);
                if (!(backwardTracker || this.controller.pendingReader == null)) {
                    this.controller.pendingReader.startReading(0, this.controller.startTimeMs, true);
                    this.controller.pendingReader = null;
                }
                if (this.controller.backwardTrackers.size() == 0 && this.controller.forwardTrackers.size() == 0) {
                    e.a(this.controller.mainHandler, new RegionRemoveRunnable(this.controller, removedRegionId), 1065824292);
                }
                break;
        }
        // Returning true marks every message as handled, unknown codes included, so the Handler's
        // own handleMessage is not called.
        return true;
    }
}
