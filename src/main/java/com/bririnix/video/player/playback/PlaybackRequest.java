package com.bririnix.video.player.playback;

import android.os.SystemClock;

import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ui.widget.b.a;

/**
 * createdAt and lastUpdatedAt start equal and both come from elapsedRealtime. Start delay and
 * stall checks therefore share one monotonic clock. attempts and lastRatio start at 0.
 */
public final class PlaybackRequest {
	public final String tag;
	public final MediaAdInfo source;
	/** The same media as source, under the name the player's message handler reads. */
	public final MediaAdInfo video;
	/** The same as tag: the local file of the video, played instead of the stream when it exists. */
	public final String localPath;
	final boolean looping;
	final a anchor;
	public Object payload;
	final String label;
	final long createdAt;
	long lastUpdatedAt;
	final int priority;
	int attempts;
	float lastRatio;

	PlaybackRequest(String tag, MediaAdInfo source, boolean looping, a anchor,
			Object payload, int priority, String label) {
		this.tag = tag;
		this.localPath = tag;
		this.source = source;
		this.video = source;
		this.looping = looping;
		this.anchor = anchor;
		this.payload = payload;
		this.label = label;
		this.createdAt = SystemClock.elapsedRealtime();
		this.lastUpdatedAt = this.createdAt;
		this.priority = priority;
	}

}
