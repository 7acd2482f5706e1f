/*
 * Reports a named error value to the stats with the active request's payload and refreshes state;
 * with no active request it does nothing.
 */
package com.bririnix.video.player.playback;

final class ErrorTask implements Runnable
{
	final PlayerDelegate player;
	final String name;
	final String value;
	
	ErrorTask(PlayerDelegate delegate, String n, String v)
	{
		player = delegate;
		name = n;
		value = v;
	}
	
	@Override
	public final void run()
	{
		if(player.request != null)
		{
			player.stats.onError(name, value, player.request.payload);
			player.refreshState(true);
		}
	}
}
