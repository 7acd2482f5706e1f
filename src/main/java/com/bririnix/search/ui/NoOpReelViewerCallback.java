/*
 * Reel viewer callback whose completion and progress handlers do nothing; the fragment passes it
 * when reopening a waiting viewer and needs no result back.
 */
package com.bririnix.search.ui;

import com.bririnix.reels.ui.ViewerCallback;

final class NoOpReelViewerCallback implements ViewerCallback {
    final UserSearchFragment fragment;

    NoOpReelViewerCallback(UserSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(boolean opened, String userId) {
    }

    @Override
    public final void onProgress(float progress) {
    }
}
