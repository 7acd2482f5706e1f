/*
 * Starts loading a tapped reel from the explore tray and keeps one load active at a time. A click
 * builds a ReelAvatarBinder for the reel, attaches it to the tapped item view and registers it as
 * a scroll listener. The binder's spinner controller calls ReelOpenListener as loading progresses,
 * and that listener opens the viewer through ReelViewerCallback. On pause the active load's source
 * is marked unknown and the viewer is dismissed; on view destruction the binder's scroll listener
 * is removed.
 */
package com.bririnix.explore.hashtag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.feed.prefetch.ScrollSource;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.prefetch.ReelPrefetchManager;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.SpinnerProgressController;
import com.bririnix.reels.ui.StoryTapCallback;
import com.bririnix.reels.ui.TrayCallback;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.List;

public final class ExploreReelController extends ViewModelBase implements StoryTapCallback {
    public BaseListFragment fragment;
    /**
     * Tray presenter created on demand by ReelViewerCallback. onDestroyView clears it, so the next
     * viewer launch builds a new one for the current RecyclerView.
     */
    TrayCallback presenter;
    private ScrollSource scrollSource;
    /**
     * The load started by the latest click that found a laid-out item view; a click on a different
     * reel replaces it.
     */
    private ReelAvatarBinder activeLoad;
    AnalyticsTracker analytics;
    public UserSession userSession;

    public ExploreReelController(BaseListFragment fragment, ScrollSource scrollSource,
            AnalyticsTracker analytics, UserSession session) {
        this.fragment = fragment;
        this.scrollSource = scrollSource;
        this.analytics = analytics;
        this.userSession = session;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onViewCreated(View view) {
    }

    @Override
    public final void onReelClick(CachedReel reelItem, int position, List<String> reelIds,
            String entityName, RecyclerView recyclerView, FeedSource feedSource) {
        if (reelItem != null) {

            // A repeat click on the reel whose load is already bound does nothing, so the load in
            // progress is not restarted.
            if (activeLoad == null || !activeLoad.bound || !activeLoad.reel.equals(reelItem)) {

                if (activeLoad != null) {
                    activeLoad.setLoadSource(ReelLoadSource.UNKNOWN);
                }

                // The holder is null when the position has no laid-out view. In that case no new
                // load starts, even though the previous load has already been marked unknown.
                ReelItemView itemView = (ReelItemView) recyclerView.findViewHolderForAdapterPosition(position);
                if (itemView != null) {
                    // The old binder is unregistered before it is replaced, so it stops receiving
                    // scroll events.
                    if (activeLoad != null) {
                        scrollSource.removeOnScrollListener(activeLoad);
                    }
                    activeLoad = new ReelAvatarBinder(itemView.getRootView().getContext(),
                            ReelPrefetchManager.getInstance(), reelItem, userSession,
                            new SpinnerProgressController(itemView.getSpinner(),
                                    new ReelOpenListener(this, reelIds, recyclerView, reelItem, itemView)),
                            fragment.getModuleName()).build();
                    itemView.setReelItem(activeLoad);
                    scrollSource.addOnScrollListener(activeLoad);
                    ExploreAnalytics.logEvent(fragment, analytics.getRankToken(),
                            "explore_home_click", reelItem, position);
                }
            }
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
        if (activeLoad != null) {
            activeLoad.setLoadSource(ReelLoadSource.UNKNOWN);
        }

        ReelViewerAnimator viewer = ReelViewerAnimator.forActivity(
                fragment.getActivity(), userSession);
        viewer.dismiss();
    }

    @Override
    public final void onDestroyView() {
        if (activeLoad != null) {
            scrollSource.removeOnScrollListener(activeLoad);
        }
        presenter = null;
    }
}
