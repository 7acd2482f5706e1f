/*
 * Wraps the given SurfaceTexture in a new Surface and sets it on the underlying player; each run
 * creates a fresh Surface.
 */
package com.bririnix.video.player.playback;

import android.graphics.SurfaceTexture;
import android.view.Surface;

final class SurfaceTask implements Runnable
{
	final PlayerDelegate player;
	final SurfaceTexture texture;
	
	SurfaceTask(PlayerDelegate delegate, SurfaceTexture t)
	{
		player = delegate;
		texture = t;
	}
	
	@Override
	public final void run()
	{
		player.player.setSurface(new Surface(texture));
	}
}
