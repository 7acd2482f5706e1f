package com.bririnix.video.clip;

/** The states of a recorded clip in the capture clip stack. */
public final class ClipState {
    /** The clip is selected for deletion. */
    public static final int SELECTED = 1;
    /** The clip is being recorded. */
    public static final int RECORDING = 2;
    /** The clip has been recorded. */
    public static final int RECORDED = 3;
    /** Recording stopped before the clip was kept. */
    public static final int STOPPED = 4;
    /** The clip is an imported video. */
    public static final int VIDEO = 5;

    private ClipState() {
    }
}
