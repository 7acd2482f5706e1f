package com.bririnix.canvas.adapter;

/**
 * A row whose swipe hint (the arrow that slides in to show that the row pages sideways) a
 * SwipeHintAnimator moves.
 */
public interface SwipeHintTarget {
}
