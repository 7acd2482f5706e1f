/*
 * Releases the underlying player, clears every listener it holds, drops the delegate's player and
 * surface references, and then quits the handler's looper thread.
 */
package com.bririnix.video.player.playback;

import android.os.Handler;
import android.os.HandlerThread;

final class ReleaseTask implements Runnable
{
	final PlayerDelegate player;
	final Handler handler;
	
	ReleaseTask(PlayerDelegate delegate, Handler h)
	{
		player = delegate;
		handler = h;
	}
	
	@Override
	public final void run()
	{
		// After this task the delegate's player field is null, so the task must run after any task
		// that still uses the player.
		player.player.release();
		player.player.preparedListener = null;
		player.player.completionListener = null;
		player.player.errorListener = null;
		player.player.infoListener = null;
		player.player.bufferingListener = null;
		player.player.seekCompleteListener = null;
		player.player.sizeChangedListener = null;
		player.player.renderListener = null;
		player.player.progressListener = null;
		player.player = null;
		player.surface = null;
		
		((HandlerThread)handler.getLooper().getThread()).quit();
	}
}
