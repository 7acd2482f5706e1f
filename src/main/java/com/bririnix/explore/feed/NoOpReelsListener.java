/*
 * Reel viewer callback that ignores both completion and progress; it keeps the fragment reference
 * but never reads it.
 */
package com.bririnix.explore.feed;

import com.bririnix.reels.ui.ViewerCallback;

final class NoOpReelsListener implements ViewerCallback {
	final ExploreGridFragment owner;

	NoOpReelsListener(ExploreGridFragment exploreFragment) {
		this.owner = exploreFragment;
	}

	@Override
	public final void onComplete(boolean notifyTray, String reelId) {
	}

	@Override
	public final void onProgress(float progress) {
	}
}
