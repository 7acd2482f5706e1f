package com.bririnix.feed.suggested;

/**
 * The -1 position is always overwritten by the constructor.
 */
public final class CarouselPageState {
	public int position = -1;
	public boolean impressed = false;
	public boolean enabled = true;

	public CarouselPageState(int pos) {
		this.position = pos;
	}
}
