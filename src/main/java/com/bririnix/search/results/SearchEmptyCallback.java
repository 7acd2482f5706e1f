/*
 * Implements the viewer callback with no effect: progress updates and completion notices are both
 * ignored.
 */
package com.bririnix.search.results;

import com.bririnix.reels.ui.ViewerCallback;

final class SearchEmptyCallback implements ViewerCallback {
    final SearchFragment owner;

    SearchEmptyCallback(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onComplete(boolean notifyTray, String reelId) {
    }
}
