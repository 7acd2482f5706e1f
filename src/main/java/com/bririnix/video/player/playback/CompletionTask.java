/*
 * Posted to the main handler once new media is applied; passes the event's media to the delegate's
 * info hook, then to its listener.
 */
package com.bririnix.video.player.playback;

public final class CompletionTask implements Runnable
{
	final PlayerDelegate player;
	final ViewMediaEvent info;
	final int generation;
	
	public CompletionTask(PlayerDelegate delegate, ViewMediaEvent event, int serial)
	{
		player = delegate;
		info = event;
		generation = serial;
	}
	
	@Override
	public final void run()
	{
		PlayerDelegate.notifyInfo(player, info.media);
		player.listener.onMediaChanged(info.media);
	}
}
