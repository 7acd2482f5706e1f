/*
 * Seeks the player to the delegate's position as read when the task runs, not when it is posted.
 */
package com.bririnix.video.player.playback;

final class SeekTask implements Runnable
{
	final PlayerDelegate player;
	
	SeekTask(PlayerDelegate delegate)
	{
		player = delegate;
	}
	
	@Override
	public final void run()
	{
		player.player.seekTo(player.position);
	}
}
