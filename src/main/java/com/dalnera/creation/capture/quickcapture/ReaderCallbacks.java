package com.dalnera.creation.capture.quickcapture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.bririnix.reels.model.ReelEntry;
import com.bririnix.reels.tracking.TrackedRegion;
import com.bririnix.video.render2.VideoFrameReader;
import com.dalnera.creation.capture.quickcapture.nux.TrackingProgressDialog;
import com.dalnera.util.regiontracking.RegionTracker;
import com.dalnera.creation.video.callbacks.OverlayCallback;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Region tracking of the stickers pinned on a video: holds each region's frame readers and
 * trackers (worked by {@link RegionTrackingHandler} on the frame thread), gathers the tracked
 * positions on the main thread and reports progress to the tracking dialog.
 */
public final class ReaderCallbacks implements OverlayCallback {

    /** The tracked positions of one region, dropped once the media they came from is gone. */
    public static final class RegionFrames extends TreeSet<TrackedRegion> {
        public boolean invalidated;
    }

    public final View previewView;
    public RegionTrackingListener listener;
    /** The positions found so far, per region id. */
    public final SparseArray<RegionFrames> trackedRegions = new SparseArray<>();
    /** The same positions, as read when the stickers are rendered. */
    public final SparseArray<RegionFrames> regionFrames = trackedRegions;
    /** The regions whose trackers are still running. */
    public final SparseArray<RegionFrames> pendingRegions = new SparseArray<>();
    /** Saved tracking keyframes per sticker, restored from a snapshot. */
    public final SparseArray<NavigableSet<ReelEntry>> values = new SparseArray<>();
    public final SparseArray<VideoFrameReader<ByteBuffer>> forwardReaders = new SparseArray<>();
    public final SparseArray<VideoFrameReader<ByteBuffer>> backwardReaders = new SparseArray<>();
    public final SparseArray<RegionTracker> forwardTrackers = new SparseArray<>();
    public final SparseArray<RegionTracker> backwardTrackers = new SparseArray<>();
    public final ConcurrentLinkedQueue<ByteBuffer> bufferPool = new ConcurrentLinkedQueue<>();
    private final Set<Integer> inactiveIds = new HashSet<>();
    public final RegionTrackingHandler trackingHandler;
    /** The frame thread's handler, made when the first region starts tracking. */
    public Handler frameHandler;
    /** Where the frame readers send their messages: handed on to the frame thread. */
    public final Handler handler;
    /** Receives each tracked position (message 1) on the main thread. */
    public final Handler mainHandler;
    public TrackingProgressDialog progressDialog;
    public VideoFrameReader<ByteBuffer> pendingReader;
    public float verticalOffset;
    public int startTimeMs;
    public int endTimeMs;
    public int processedFrameCount;
    public float progress;
    public final float progressMax;
    public float forwardProgress;
    public float forwardProgressMax;
    public float backwardProgress;
    public float backwardProgressMax;

    public ReaderCallbacks(View previewView, RegionTrackingListener listener, float progressMax) {
        this.previewView = previewView;
        this.listener = listener;
        this.progressMax = progressMax;
        this.forwardProgressMax = progressMax / 2.0f;
        this.backwardProgressMax = progressMax / 2.0f;
        this.trackingHandler = new RegionTrackingHandler(this);
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (frameHandler != null) {
                    frameHandler.sendMessage(Message.obtain(msg));
                }
            }
        };
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    onRegionTracked((TrackedRegion) msg.obj);
                }
            }
        };
        if (listener != null) {
            listener.onAttached(this);
        }
    }

    final void onRegionTracked(TrackedRegion region) {
        RegionFrames frames = this.trackedRegions.get(region.drawableId);
        if (frames == null || frames.invalidated) {
            return;
        }
        frames.add(region);
        this.pendingRegions.put(region.drawableId, frames);
        this.listener.onRegionsUpdated();
    }

    /**
     * The video player's renderer started drawing again (the clip looped or resumed): the stickers
     * that follow tracked regions are laid out anew, on the main thread.
     */
    @Override
    public final void onRenderStarted() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ReaderCallbacks.this.listener.onRegionsUpdated();
            }
        });
    }

    /** Frees every tracker on the frame thread and drops the pooled buffers (message 10). */
    public final void reset() {
        if (this.frameHandler != null) {
            this.frameHandler.sendEmptyMessage(10);
        }
    }

    /** The ids of the regions shown with their tracked positions (all but the toggled off). */
    public final Set<Integer> getActiveIds() {
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < this.trackedRegions.size(); i++) {
            int id = this.trackedRegions.keyAt(i);
            if (!this.inactiveIds.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    public final void toggleRegion(int regionId) {
        if (!this.inactiveIds.remove(regionId)) {
            this.inactiveIds.add(regionId);
        }
        this.listener.onRegionsUpdated();
    }

    /** Frees one direction's tracker of a region; the region is done when neither is left. */
    public final void removeTracker(int regionId, boolean backward) {
        SparseArray<RegionTracker> trackers = backward ? this.backwardTrackers : this.forwardTrackers;
        RegionTracker tracker = trackers.get(regionId);
        if (tracker != null) {
            RegionTracker.nativeDispose(tracker.handle);
            trackers.remove(regionId);
        }
        (backward ? this.backwardReaders : this.forwardReaders).remove(regionId);
        if (this.forwardTrackers.get(regionId) == null && this.backwardTrackers.get(regionId) == null) {
            this.pendingRegions.remove(regionId);
        }
    }

    /** A reader ran out of frames: its tracker is removed on the frame thread (7 forward, 8 back). */
    public final void onReaderFinished(VideoFrameReader<ByteBuffer> reader, int regionId, int readStatus) {
        boolean backward = checkReader(this, reader);
        if (this.frameHandler != null) {
            Message message = this.frameHandler.obtainMessage(backward ? 8 : 7);
            message.arg1 = regionId;
            this.frameHandler.sendMessage(message);
        }
    }

    /** Whether the reader reads its region backward. */
    public static <T> boolean checkReader(ReaderCallbacks callbacks, VideoFrameReader<T> reader) {
        return callbacks.backwardReaders.get(reader.index) == reader;
    }

    public static void onFrameProcessed(ReaderCallbacks callbacks) {
        callbacks.processedFrameCount++;
        callbacks.progress = callbacks.forwardProgress + callbacks.backwardProgress;
        notifyProgressChanged(callbacks);
    }

    /** Shows the current progress on the tracking dialog, on the main thread. */
    public static void notifyProgressChanged(ReaderCallbacks callbacks) {
        callbacks.mainHandler.post(new ProgressRunnable(callbacks, (int) callbacks.progress));
    }
}
