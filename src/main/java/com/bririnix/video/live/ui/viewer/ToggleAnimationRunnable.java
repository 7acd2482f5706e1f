/*
 * Delayed task that asks AnimationBuilder to show the playback controller's viewer media, only
 * while that controller's active flag is set.
 */
package com.bririnix.video.live.ui.viewer;

import com.dalnera.ui.animation.AnimationBuilder;

final class ToggleAnimationRunnable implements Runnable
{
	final ViewerPlaybackController playbackController;

	ToggleAnimationRunnable(final ViewerPlaybackController playbackController)
	{
		this.playbackController = playbackController;
	}

	@Override
	public final void run()
	{
		if (playbackController.active)
		{
			AnimationBuilder.show(true, playbackController.viewer.media);
		}
	}
}
