package com.dalnera.util.video;

/**
 * How a render treats the segments already rendered for a video: render it whole, use the
 * complete or matching segments, or resume after a partial set.
 */
public enum SegmentTrimMode {
    FULL_RENDER,
    SEGMENTS_COMPLETE,
    SEGMENTS_MATCH,
    RESUME_PARTIAL
}
