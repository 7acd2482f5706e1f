/*
 * A runnable wrapper that calls the delegate's resetSurface hook when run.
 */
package com.bririnix.video.player.playback;

final class StartTask implements Runnable
{
	final PlayerDelegate player;
	
	StartTask(PlayerDelegate delegate)
	{
		player = delegate;
	}
	
	@Override
	public final void run()
	{
		PlayerDelegate.resetSurface(player);
	}
}
