package com.bririnix.reels.ui;

/**
 * The states of ReelViewerAnimator (its int field state). A reveal runs REVEALING to REVEALED; the
 * viewer is then VIEWER_SHOWN. A dismissal is DISMISS_PENDING while it waits for the source row to
 * be found, DISMISSING while it springs back, and IDLE once done. The screens that return to the
 * viewer test for the waiting dismissal under their own names, which all stand for DISMISS_PENDING.
 */
public final class ReelViewerState {
    public static final int IDLE = 0;
    public static final int REVEALING = 1;
    public static final int REVEALED = 2;
    public static final int VIEWER_SHOWN = 3;
    public static final int DISMISS_PENDING = 4;
    public static final int DISMISSING = 5;

    public static final int CLOSED = DISMISS_PENDING;
    public static final int CLOSING = DISMISS_PENDING;
    public static final int ACTIVE = DISMISS_PENDING;
    public static final int AWAITING_RETURN = DISMISS_PENDING;
    public static final int PENDING_REOPEN = DISMISS_PENDING;
    public static final int PENDING_ANIMATION = DISMISS_PENDING;

    private ReelViewerState() {
    }
}
