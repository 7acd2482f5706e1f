/*
 * Playback start and stop callbacks, each with a variant that carries a position.
 */
package com.bririnix.reels.prefetch;

public interface ReelPlaybackListener {
	void onStart();

	void onStartAtPosition(long position);

	void onStop();

	void onStopAtPosition(long position);
}
