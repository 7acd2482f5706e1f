package com.bririnix.video.videocall.view;

/**
 * Base callback that ignores single and double taps.
 */
public abstract class TapIgnoringGestureCallback implements GestureCallback {
    /**
     * final, so subclasses cannot handle taps; both report unconsumed.
     */
    @Override
    public final boolean onSingleTap() {
        return false;
    }

    @Override
    public final boolean onDoubleTap() {
        return false;
    }
}
