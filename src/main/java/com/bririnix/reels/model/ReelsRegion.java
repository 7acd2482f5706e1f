package com.bririnix.reels.model;

/**
 * Where a sticker stands on a story's frame at one moment: its centre (x, y, as fractions of the
 * frame), its size (scaleX, scaleY, as fractions of the frame), its rotation in degrees, and the
 * time (video position) it was seen there. Regions order by time, so that the region to draw at
 * a moment is the latest one at or before it.
 */
public class ReelsRegion implements Comparable<ReelsRegion> {
    public long time;
    public float x;
    public float y;
    public float rotation;
    public float scaleX;
    public float scaleY;

    @Override
    public int compareTo(ReelsRegion other) {
        return time < other.time ? -1 : time == other.time ? 0 : 1;
    }
}
