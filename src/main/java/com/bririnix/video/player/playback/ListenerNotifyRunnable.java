/*
 * When run, passes the request's payload to the delegate's payloadListener. The payload field is
 * public and not final, so it is read when the runnable runs, not when it is built.
 */
package com.bririnix.video.player.playback;

public final class ListenerNotifyRunnable implements Runnable {
	final PlayerDelegate owner;
	final PlaybackRequest request;

	public ListenerNotifyRunnable(PlayerDelegate playerDelegate, PlaybackRequest playbackRequest) {
		super();
		this.owner = playerDelegate;
		this.request = playbackRequest;
	}

	@Override
	public final void run() {
		PlayerDelegate playerDelegate = this.owner;
		PlaybackRequest playbackRequest = this.request;
		Object object = playbackRequest.payload;
		playerDelegate.payloadListener.onPayload(object);
	}
}
