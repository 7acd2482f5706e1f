package com.dalnera.util.regiontracking;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks a region of a video (such as where a sticker is pinned) from frame to frame. It stands
 * in for the native motion tracker, which is not part of this build: the tracked region stays
 * where it was added, in frame coordinates. handle names the region's state until disposed.
 */
public final class RegionTracker {
    private static final Map<Long, RectF> regions = new HashMap<>();
    private static long nextHandle = 1L;

    /** The region in view coordinates. */
    public final RectF region;
    public final float rotation;
    /** Maps frame coordinates to view coordinates. */
    public final Matrix matrix = new Matrix();
    public final long handle;

    public RegionTracker(RectF region, float rotation) {
        this.region = region;
        this.rotation = rotation;
        synchronized (RegionTracker.class) {
            this.handle = nextHandle++;
        }
    }

    /** Starts tracking the region, given in frame pixels. */
    public static synchronized void nativeAddRegion(long handle, float left, float top, float width, float height) {
        regions.put(Long.valueOf(handle), new RectF(left, top, left + width, top + height));
    }

    /**
     * Where the region is in the given frame, in frame pixels; null when the handle tracks no
     * region.
     */
    public static synchronized RectF nativeUpdate(long handle, ByteBuffer frame, int width, int height, float[] sensorValues, boolean firstFrame) {
        RectF region = regions.get(Long.valueOf(handle));
        return region != null ? new RectF(region) : null;
    }

    public static synchronized void nativeDispose(long handle) {
        regions.remove(Long.valueOf(handle));
    }
}
