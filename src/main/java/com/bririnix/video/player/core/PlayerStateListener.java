/*
 * Callbacks for a player becoming ready and for its progress updates.
 */
package com.bririnix.video.player.core;

public interface PlayerStateListener {
	void onPlayerReady(BasePlayer basePlayer);

	void onPlayerProgress(BasePlayer basePlayer, int progress);
}
