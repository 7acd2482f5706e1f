/*
 * Forwards each view layout change to the delegate's executor as a task that resizes the player to
 * the new bounds.
 */
package com.bririnix.video.player.playback;

import android.view.View;

final class LayoutChangeListener implements View.OnLayoutChangeListener
{
	final PlayerDelegate player;
	
	LayoutChangeListener(PlayerDelegate delegate)
	{
		player = delegate;
	}
	
	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		if(player.executor != null)
		{
			// The order is right, left, bottom, top, which matches the task constructor's
			// parameter order.
			com.facebook.tools.dextr.runtime.a.e.a(player.executor, new LayoutDispatchTask(this, right, left, bottom, top), -1450715365);
		}
	}
}
