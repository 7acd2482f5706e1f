/*
 * Second half of the scroll nudge: scrolls the carousel back by half of the given offset, undoing
 * the forward half-card scroll started by NudgeEventListener.
 */
package com.bririnix.feed.suggested;

final class NudgeScrollRunnable implements Runnable {
	final NudgeEventListener owner;
	final int offset;

	NudgeScrollRunnable(NudgeEventListener owner, int offset) {
		this.owner = owner;
		this.offset = offset;
	}

	@Override
	public final void run() {
		this.owner.carousel.recyclerView.smoothScrollBy(-this.offset / 2, 0);
	}
}
