package com.dalnera.util.video;

/** Shell. */
public enum SegmentTrimMode {
    FULL_RENDER, SEGMENTS_COMPLETE, SEGMENTS_MATCH, RESUME_PARTIAL;
}
