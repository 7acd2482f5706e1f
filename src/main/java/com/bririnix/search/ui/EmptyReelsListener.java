/*
 * Satisfies the reel viewer's callback contract without reacting: completion, with its success
 * flag and id, and progress updates are both ignored.
 */
package com.bririnix.search.ui;

import com.bririnix.reels.ui.ViewerCallback;

final class EmptyReelsListener implements ViewerCallback {

    final FollowPeopleFragment fragment;

    EmptyReelsListener(FollowPeopleFragment followPeopleFragment) {
        this.fragment = followPeopleFragment;
    }

    @Override
    public final void onComplete(boolean success, String id) {
    }

    @Override
    public final void onProgress(float progress) {
    }
}
