/*
 * Waits for the reel viewer's reveal animation started by a grid tap, then pushes the reel viewer
 * fragment onto the back stack. The items list holds the cached reels gathered at tap time, and
 * the reel id from the animation picks the one to start on. Cancel and progress events do nothing.
 */
package com.bririnix.ak.livestatus;

import android.support.v4.app.Fragment;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.ui.TransitionListener;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.List;

final class TopLiveClickListener
implements TransitionListener {

    final TopLiveFragment fragment;
    final List items;

    TopLiveClickListener(TopLiveFragment fragment, List list) {
        this.fragment = fragment;
        this.items = list;
    }

    @Override
    public final void onRevealCancelled() {
    }

    @Override
    public final void onProgress(float progress) {
    }

    @Override
    public final void onRevealComplete(String reelId) {
        // Skips navigation once the fragment is no longer resumed, so no back-stack transaction is
        // committed from a paused fragment.
        if (!this.fragment.isResumed()) return;
        ReelTrayArgs reelTrayArgs = new ReelTrayArgs(this.items, reelId, this.fragment.userSession);
        MediaNavigationFactory mediaNavigationFactory = MediaNavigationFactory.instance;
        TopLiveFragment topLiveFragment = this.fragment;
        ReelLaunchBuilder reelLaunchBuilder = new ReelLaunchBuilder().setTrayArgs(reelTrayArgs);
        reelLaunchBuilder.source = FeedSource.TOP_LIVE;
        // The fragment's current session id ties this viewer launch to the click event that was
        // logged with the same id.
        reelLaunchBuilder.sessionId = topLiveFragment.sessionId;
        Fragment fragment = mediaNavigationFactory.createReelViewerFragment(reelLaunchBuilder.build());
        BackStackRequest backStackRequest = new BackStackRequest(this.fragment.getFragmentManager());
        backStackRequest.fragment = fragment;
        // Fixed name under which the viewer entry is added to the back stack.
        backStackRequest.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
