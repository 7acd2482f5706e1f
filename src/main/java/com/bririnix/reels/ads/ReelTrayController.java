/*
 * Handles the events of a story tray shown inside a feed: selection, taps, rebinding and
 * lifecycle. Selection goes through selectReel, which scrolls the RecyclerView and posts an
 * AdPlacementRunnable. onReelsChanged scrolls to the first unread reel, and binding and selection
 * events go to a ReelTrayTracker. ReelOpenCallback fills the tray field lazily. When currentReel
 * is set, it gets a load source when another reel is selected and on pause, and it is removed from
 * the scroll source when the view is destroyed.
 */
package com.bririnix.reels.ads;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;

import com.bririnix.reels.model.ReelCountSource;
import com.bririnix.reels.model.TrayReel;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelLoadSource;
import com.bririnix.reels.impression.ReelTrayTracker;
import com.bririnix.reels.ui.ReelTrayAdapter;
import com.bririnix.reels.ui.StoryTapCallback;
import com.bririnix.reels.ui.TrayCallback;
import com.bririnix.reels.ui.ReelTrayView;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.TrayViewBinder;
import com.bririnix.reels.ui.tray.TrayItemModel;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.service.session.UserSession;
import com.bririnix.feed.prefetch.ScrollSource;

import java.util.List;

public final class ReelTrayController extends ViewModelBase implements AnalyticsSession, StoryTapCallback, ReelTrayView {
    /**
     * Created by ReelOpenCallback on its first modal launch and reused after that.
     */
    TrayCallback tray;
    ReelAvatarBinder currentReel;
    UserSession userSession;
    private String moduleName;
    private FeedSource entryPoint;
    BaseFragment fragment;
    ScrollSource feedController;
    /**
     * Tracker for bound and selected reels; it also supplies the tray name used in launches.
     */
    ReelTrayTracker reelActions;

    public ReelTrayController(UserSession userSession, String module, FeedSource entryPoint, BaseFragment fragment, ScrollSource feedController) {
        this.userSession = userSession;
        this.moduleName = module;
        this.entryPoint = entryPoint;
        this.fragment = fragment;
        this.feedController = feedController;
        this.reelActions = new ReelTrayTracker(this, null);
    }

    /**
     * The refresh, position, action and empty-state hooks are empty, so those events change
     * nothing here.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onPositionChanged(int position) {
    }

    @Override
    public final void onReelsChanged(RecyclerView recyclerView, String trayName) {
        // Tracker state is reset before the new contents are scanned.
        this.reelActions.reset();
        // Requires the tray's adapter to be a ReelTrayAdapter; when there is no unread item,
        // nothing scrolls.
        TrayItemModel unreadModel = ((ReelTrayAdapter) recyclerView.getAdapter()).findFirstUnread();
        if (unreadModel != null) {
            // Scrolls with IN_FEED_TRAY as the source, unlike onActionWithOptions, which uses the
            // entry point passed to the constructor.
            TrayViewBinder.scrollToReel(recyclerView,
                    unreadModel.reel,
                    this,
                    FeedSource.IN_FEED_TRAY,
                    trayName,
                    this.currentReel);
        }
    }

    @Override
    public final void onReelBound(ReelCountSource binding, String trayName) {
        this.reelActions.trackReelBound(binding, trayName, this.fragment);
    }

    @Override
    public final void onReelSelected(TrayReel reel, int position, ReelCountSource binding) {
        this.reelActions.trackReelSelected(reel, position, binding);
    }

    @Override
    public final void selectReel(Reel reel, int position, List<String> adTrayClickUrls, String name, RecyclerView recyclerView, FeedSource feedSource) {
        // Ignored for a null reel and for the reel that is already current and ready; a current
        // reel that is not ready yet can be selected again.
        if (reel != null && (this.currentReel == null || !this.currentReel.ready || !this.currentReel.reel.equals(reel))) {
            if (this.currentReel != null) {
                // The previous reel is told that another reel is loading in its place.
                this.currentReel.setLoadSource(ReelLoadSource.LOAD_OTHER_REEL);
            }
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
            // Checked right after the scroll starts: a holder means the item is already laid out.
            // The reel is then cast to CachedReel for the runnable, so any other Reel type fails
            // at that cast.
            boolean hasView = recyclerView.findViewHolderForAdapterPosition(position) != null;
            // Scroll first; wait briefly if the target item has not been laid out yet
            recyclerView.postDelayed(new AdPlacementRunnable(this, recyclerView, position, (CachedReel) reel, adTrayClickUrls, feedSource, name),
                    hasView ? 0L : 100L);
        }
    }

    /** A tap on a tray reel: selected like any other. */
    @Override
    public final void onReelTapped(Reel reel, int position, List<String> adTrayClickUrls, String name, RecyclerView recyclerView, FeedSource feedSource) {
        selectReel(reel, position, adTrayClickUrls, name, recyclerView, feedSource);
    }

    @Override
    public final void onAction(String name, int position) {
    }

    /**
     * Looks up the reel by id in the session cache. An unknown id gives null, which selectReel
     * ignores. The RecyclerView is taken as the parent of holder.itemView.
     */
    @Override
    public final void onActionWithOptions(String reelId, int position, List<String> list, ViewHolder holder, String name) {
        // Uses the entry point given to the constructor as the feed source.
        this.selectReel(ReelCache.forSession(this.userSession).reels.get(reelId),
                position, list, name, (RecyclerView) holder.itemView.getParent(), this.entryPoint);
    }

    @Override
    public final void onEmptyStateShown() {
    }

    @Override
    public final void onPause() {
        if (this.currentReel != null) {
            // Marks the current reel as paused and dismisses the viewer animator looked up for
            // this activity and session.
            this.currentReel.setLoadSource(ReelLoadSource.PAUSE);
        }
        ReelViewerAnimator.forActivity(this.fragment.getActivity(), this.userSession).dismiss();
    }

    @Override
    public final void onDestroyView() {
        if (this.currentReel != null) {
            // Detaches the current reel from feed scroll events so it is no longer notified once
            // the view is gone.
            this.feedController.removeOnScrollListener(this.currentReel);
        }
    }

    @Override
    public final String getModuleName() {
        return this.moduleName;
    }

    @Override
    public final ReelViewerAnimator getHighlightsController() {
        // Looked up on each call from the host fragment's activity and the session, the same way
        // onPause does it.
        return ReelViewerAnimator.forActivity(this.fragment.getActivity(), this.userSession);
    }
}
