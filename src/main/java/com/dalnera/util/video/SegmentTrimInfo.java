package com.dalnera.util.video;

/**
 * The trim decision of a render: its mode and, when resuming, how much video (microseconds) the
 * finished segments already cover.
 */
public final class SegmentTrimInfo {
    public final SegmentTrimMode mode;
    public final long segmentsDurationUs;

    public SegmentTrimInfo(SegmentTrimMode mode, long segmentsDurationUs) {
        this.mode = mode;
        this.segmentsDurationUs = segmentsDurationUs;
    }
}
