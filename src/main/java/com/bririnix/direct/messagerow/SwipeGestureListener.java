/*
 * Decides whether a drag is a horizontal swipe and keeps the verdict in two flags, which
 * SwipeTouchListener resets at the end of each gesture.
 */
package com.bririnix.direct.messagerow;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	boolean scrollingHorizontally;
	boolean scrollingVertically;

	final SwipeController owner;

	public SwipeGestureListener(final SwipeController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onDown(final MotionEvent motionEvent) {
		return false;
	}

	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			float distanceX, float distanceY) {
		// Once a gesture is judged vertical, it stays unclaimed. Otherwise each scroll step is
		// judged again: distanceX -12 with distanceY 3 counts as horizontal, returns true and
		// stops the list's parents from intercepting.
		if (!this.scrollingVertically) {
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				this.scrollingHorizontally = true;
				this.scrollingVertically = false;
				this.owner.recyclerView.requestDisallowInterceptTouchEvent(true);
			} else {
				this.scrollingHorizontally = false;
				this.scrollingVertically = true;
			}
			return this.scrollingHorizontally;
		}
		return false;
	}
}
