/*
 * Events the preloader broadcasts to its weakly held listeners about single media items and whole
 * reels.
 */
package com.bririnix.reels.prefetch;

public interface ReelPreloadListener {
	void onMediaReady(String url);

	void onMediaReadyWithFlag(String url, boolean isPriority);

	void onMediaFailed(String url);

	void onMediaCancelled(String url);

	void onMediaSkipped(String url);

	void onReelReady();

	void onReelFailed();
}
