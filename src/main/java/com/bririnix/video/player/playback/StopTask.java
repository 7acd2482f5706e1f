/*
 * A runnable wrapper that calls the delegate's restartPlayback hook when run.
 */
package com.bririnix.video.player.playback;

final class StopTask implements Runnable
{
	final PlayerDelegate player;
	
	StopTask(PlayerDelegate delegate)
	{
		player = delegate;
	}
	
	@Override
	public final void run()
	{
		PlayerDelegate.restartPlayback(player);
	}
}
