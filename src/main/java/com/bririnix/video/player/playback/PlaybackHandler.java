/*
 * Runs on the main looper and turns the delegate's message codes into listener calls and UI
 * updates. Code 3 marks a started video: it cancels any pending 5 (the start timeout) and reports
 * the time elapsed since the request was created. Code 7 reports an error and then calls
 * stopPlayback(true). Code 8 is a progress tick that reposts itself every progressIntervalMs for
 * as long as the owner is playing and both views exist. Once any of those conditions fails, the
 * ticks stop until something sends 8 again.
 */
package com.bririnix.video.player.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class PlaybackHandler extends Handler {
	final PlayerDelegate owner;

	public PlaybackHandler(PlayerDelegate playerDelegate) {
		super(Looper.getMainLooper());
		this.owner = playerDelegate;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 3:
				this.removeMessages(5);
				if (this.owner.videoView != null) {
					this.owner.videoView.setScaleX(1f);
				}
				// Every case except 6 needs a current request, because it reads the payload or
				// timestamps from it.
				if (this.owner.currentRequest != null) {
					long startDelay = SystemClock.elapsedRealtime() - this.owner.currentRequest.createdAt;
					this.owner.eventListener.onVideoStarted(this.owner.currentRequest.payload, startDelay);
				}
				break;
			case 5:
				if (this.owner.currentRequest != null) {
					this.owner.eventListener.onStartTimeout(this.owner.currentRequest.payload);
				}
				break;
			case 6:
				this.owner.eventListener.onVideoStopped();
				break;
			case 7: {
				int what = message.arg1;
				int extra = message.arg2;
				if (this.owner.currentRequest != null) {
					this.owner.eventListener.onVideoError(what, extra, this.owner.currentRequest.payload);
					this.owner.stopPlayback(true);
				}
				break;
			}
			case 8:
				if (this.owner.isPlaying() && this.owner.controllerView != null && this.owner.videoContainer != null) {
					int position = this.owner.getCurrentPosition();
					int duration = this.owner.player.getVideoDuration();
					if (this.owner.currentRequest != null) {
						float ratio = (float) position / duration;
						long now = SystemClock.elapsedRealtime();
						// Reports a stall when the progress ratio barely moved since the last check
						if (now - this.owner.currentRequest.lastUpdatedAt >= 500L) {
							this.owner.currentRequest.lastUpdatedAt = now;
							float delta = ratio - this.owner.currentRequest.lastRatio;
							this.owner.currentRequest.lastRatio = ratio;
							// For example, ratios of 0.5000 and then 0.5005 at least 500 ms apart
							// give a delta of 0.0005, which counts as stalled. A backward seek
							// gives a negative delta, which does not.
							boolean stalled = delta >= 0f && delta <= 0.001;
							this.owner.controllerView.setStalled(stalled);
						}
					}
					this.owner.controllerView.setProgress(position, duration);
					this.sendEmptyMessageDelayed(8, this.owner.progressIntervalMs);
				}
				break;
			default:
				break;
		}
	}
}
