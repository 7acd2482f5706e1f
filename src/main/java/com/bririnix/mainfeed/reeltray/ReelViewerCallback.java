/*
 * Reacts to the avatar-to-viewer reveal, hiding the tray item while it runs and restoring it when
 * it is cancelled or done. On completion, if the feed fragment is resumed and the main feed is
 * visible, it builds a launch bundle. The bundle holds every reel in the tray, the tapped reel id
 * and the tray tracker's tokens. An experiment flag then chooses whether the viewer opens as a
 * transparent modal activity or as a fragment pushed on the back stack.
 */
package com.bririnix.mainfeed.reeltray;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.bririnix.mainactivity.host.MainActivityHost;
import com.bririnix.modal.ModalActivity;
import com.bririnix.modal.TransparentModalActivity;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelTrayArgs;
import com.bririnix.reels.tray.ReelLaunchBuilder;
import com.bririnix.reels.ui.TransitionListener;
import com.bririnix.reels.ui.ReelTrayViewerDelegate;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.StyledReelTrayViewerDelegate;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ReelViewerCallback implements TransitionListener {
    
    final ReelTrayPresenter feed;
    final FeedSource source;
    final String requestId;
    /**
     * Receives the progress value that ReelAnimationListener was given, and is sent on as the
     * launch's startTimeMs.
     */
    final long startTime;
    /**
     * Holds the load's completion flag from ReelAnimationListener and is passed on as the launch's
     * preloaded value.
     */
    final boolean enabled;
    final ReelViewerAnimator tray;
    final ReelItemView reelView;
    

    ReelViewerCallback(ReelTrayPresenter feed, FeedSource source, String requestId, long startTime, 
            boolean enabled, ReelViewerAnimator tray, ReelItemView reelView) 
    {
        this.feed = feed;
        this.source = source;
        this.requestId = requestId;
        this.startTime = startTime;
        this.enabled = enabled;
        this.tray = tray;
        this.reelView = reelView;
    }
    
    @Override
    public final void onRevealCancelled() {
        reelView.restoreAfterTransition();
    }
    
    @Override
    public final void onProgress(float progress) {
        reelView.hideForTransition();
    }
    
    @Override
    public final void onRevealComplete(String reelId) {
        if (feed.fragment.isResumed() && ((MainActivityHost)feed.getHostActivity()).isMainFeedVisible()) {
            // Copies the reel of each tray item in adapter order, so the viewer's list matches the
            // tray.
            List reels = new ArrayList<CachedReel>();
            Iterator iterator = feed.adapter.items.iterator();
            while (iterator.hasNext()) {
                reels.add(((TrayItemModel)iterator.next()).reel);
            }
            ReelTrayArgs trayArgs = new ReelTrayArgs((List<CachedReel>)reels, reelId, feed.userSession);
            ReelLaunchBuilder builder = new ReelLaunchBuilder().setTrayArgs(trayArgs);
            builder.source = source;
            builder.rankToken = feed.trayTracker.rankingToken;
            builder.initialItemId = null;
            builder.requestId = requestId;
            builder.sessionId = feed.trayTracker.traySessionId;
            builder.startTimeMs = startTime;
            builder.preloaded = enabled;
            if (AccessExperiments.storiesViewerModalActivityEnabled.getValue().booleanValue()) {
                ReelTrayPresenter feed = this.feed;
                ReelViewerAnimator tray = this.tray;
                RecyclerView recyclerView = feed.recyclerView;
                // The delegate is made once and kept on the presenter, and later launches reuse
                // it. A change to the style flag after the first launch therefore does not swap
                // the delegate type.
                if (feed.trayCallback == null) {
                    if (AccessExperiments.showStyleOnTopTray.getValue().booleanValue()) {
                        feed.trayCallback = new StyledReelTrayViewerDelegate(recyclerView, feed);
                    } else {
                        feed.trayCallback = new ReelTrayViewerDelegate(recyclerView, feed);
                    }
                }

                // Both values come from objects tied to this tray: the presenter's delegate and
                // the animator that ran the reveal.
                builder.transitionId = feed.trayCallback.transitionId;
                builder.token = tray.token;
                TransparentModalRequest request = new TransparentModalRequest(TransparentModalActivity.class,
                        "reel_viewer", builder.build(), feed.fragment.getActivity(), feed.userSession.userId);
                request.modalStyle = ModalActivity.TRANSPARENT_STYLE;
                request.launch(AppContextHolder.context);
            } else {
                ReelTrayPresenter feed = this.feed;
                // Without the modal flag, the viewer is a fragment added through the feed
                // fragment's manager under a named back stack entry, with an animated transition.
                Fragment fragment = MediaNavigationFactory.instance.createReelViewerFragment(builder.build());
                BackStackRequest request = new BackStackRequest(feed.fragment.getFragmentManager());
                request.fragment = fragment;
                request.backStackName = "ReelViewerFragment.BACK_STACK_NAME";
                request.commit(BackStackTransition.ANIMATED);
            }
            // The item is restored after the launch on both branches, and also when the viewer is
            // not opened at all.
            reelView.restoreAfterTransition();
        } else {
            reelView.restoreAfterTransition();
        }
    }
}
