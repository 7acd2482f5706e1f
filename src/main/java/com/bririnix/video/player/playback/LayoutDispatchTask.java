/*
 * Resizes the underlying player to a view's new layout bounds.
 */
package com.bririnix.video.player.playback;

final class LayoutDispatchTask implements Runnable
{
	final LayoutChangeListener owner;
	final int right;
	final int left;
	final int bottom;
	final int top;
	
	LayoutDispatchTask(LayoutChangeListener listener, int right, int left, int bottom, int top)
	{
		owner = listener;
		this.right = right;
		this.left = left;
		this.bottom = bottom;
		this.top = top;
	}
	
	@Override
	public final void run()
	{
		// Width is right minus left and height is bottom minus top, so bounds left 10, top 20,
		// right 330, bottom 260 give 320 by 240.
		owner.player.player.setSize(right - left, bottom - top);
	}
}
