package com.bririnix.feed.suggested;

/**
 * The -1 position is always overwritten by the constructor.
 */
public final class CarouselPageState {
	public int position = -1;
	public boolean impressed = false;
	public boolean enabled = true;
	/** The row got a new list of users since it was last shown. */
	public boolean hasNewUsers;
	/** The row suggests accounts of users (not interest accounts or hashtags). */
	public boolean isUserUnit;

	public CarouselPageState(int pos) {
		this.position = pos;
	}
}
