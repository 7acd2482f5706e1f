package com.bririnix.feed.peek;

/**
 * Called once a peek has opened and again once it has fully closed.
 */
public interface PeekCallback {

    /**
     * Called when the peek view starts showing.
     */
    void onPeekStarted();

    /**
     * Called when the peek view has completely finished animating off the screen.
     */
    void onPeekFinished();

    /** The open peek moved to another page of its carousel. */
    void onPeekIndexChanged(int index);
}
