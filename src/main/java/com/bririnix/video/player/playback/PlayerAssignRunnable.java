/*
 * When run, installs the given player on the BufferController and then removes every pending
 * callback and message from the controller's handler, so nothing queued before the swap runs after
 * it.
 */
package com.bririnix.video.player.playback;

import android.os.Handler;

import com.bririnix.video.player.core.BasePlayer;

public final class PlayerAssignRunnable implements Runnable {
	final BufferController owner;
	final BasePlayer player;

	public PlayerAssignRunnable(BufferController bufferController, BasePlayer basePlayer) {
		super();
		this.owner = bufferController;
		this.player = basePlayer;
	}

	@Override
	public final void run() {
		BufferController bufferController = this.owner;
		BasePlayer basePlayer = this.player;
		bufferController.player = basePlayer;
		Handler handler = bufferController.handler;
		handler.removeCallbacksAndMessages(null);
	}
}
