/*
 * Receives vertical swipe results from SwipeDetector: downward drags with distance and velocity,
 * or swipes up.
 */
package com.bririnix.reels.viewer;

public interface SwipeHandler {
    boolean onDrag(float swipeDistance, float swipeVelocity);

    boolean onSwipeUp();
}
