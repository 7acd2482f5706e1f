/*
 * Sets the underlying player's volume to the value captured when the task was built.
 */
package com.bririnix.video.player.playback;

final class VolumeTask implements Runnable
{
	final PlayerDelegate player;
	final float volume;
	
	VolumeTask(PlayerDelegate delegate, float v)
	{
		player = delegate;
		volume = v;
	}
	
	@Override
	public final void run()
	{
		player.player.setVolume(volume);
	}
}
