/*
 * Callback invoked with a player once it has been released.
 */
package com.bririnix.video.player.core;

public interface PlayerReleaseListener {
	void onPlayerReleased(BasePlayer basePlayer);
}
