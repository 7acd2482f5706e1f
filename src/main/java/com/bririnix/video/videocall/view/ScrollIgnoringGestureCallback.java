package com.bririnix.video.videocall.view;

/**
 * Base callback that ignores scroll, down, fling and release events.
 */
public abstract class ScrollIgnoringGestureCallback implements GestureCallback {
    /**
     * final, so subclasses handle only taps. Scroll, fling and release report unconsumed, and down
     * does nothing.
     */
    @Override
    public final boolean onScroll(float amountY) {
        return false;
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final boolean onFling() {
        return false;
    }

    @Override
    public final boolean onRelease() {
        return false;
    }
}
