/*
 * Delayed retry for a stalled live stream: it reloads only if the session is still active, not
 * paused, bound to the holder it was made for, and the state machine is still active. The player
 * must still be bound to that holder and item; its media engine is reset first, then the viewer's
 * current story item is loaded.
 */
package com.bririnix.video.live.ui.viewer;

import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.viewer.LiveReelHolder;
import com.bririnix.video.player.playback2.VideoPlayer;

public final class RefreshRunnable implements Runnable
{
	final LiveWatchController controller;
	final LiveReelHolder holder;

	public RefreshRunnable(final LiveWatchController controller, final LiveReelHolder holder)
	{
		this.controller = controller;
		this.holder = holder;
	}

	@Override
	public final void run()
	{
		final boolean active = controller.isSessionActive() && !controller.paused && controller.viewerView.equals(holder) && controller.playbackController.active;
		if (active)
		{
			final ReelViewerFragment viewer = controller.viewer;
			final LiveReelHolder holder = this.holder;
			final ReelItem reelItem = this.holder.item;
			final VideoPlayer videoPlayer = viewer.videoPlayer;
			if (videoPlayer != null && videoPlayer.isBoundTo(holder, reelItem))
			{
				final VideoPlayer videoPlayer2 = viewer.videoPlayer;
				if (videoPlayer2.mediaEngine != null)
				{
					videoPlayer2.mediaEngine.reset();
				}
				viewer.videoPlayer.loadMedia(ReelViewerFragment.currentStoryItem(viewer));
			}
		}
	}
}
