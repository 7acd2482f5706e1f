/*
 * Starts loading a tapped reel for the tray item at a given adapter position. It finds that item's
 * view holder and, if one is bound, builds a ReelAvatarBinder. The binder's spinner progress feeds
 * a ReelAnimationListener, which later opens the viewer. The load it returns becomes the
 * presenter's playbackController and is also set on the item, the feed controller and the reel
 * loader.
 */
package com.bririnix.mainfeed.reeltray;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.bririnix.reels.prefetch.ReelPrefetchManager;
import com.bririnix.reels.ui.SpinnerProgressController;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.dalnera.experiments.AccessExperiments;

final class ReelViewerSetupRunnable implements Runnable {
    
    final ReelTrayPresenter feed;
    final RecyclerView recyclerView;
    final int position;
    final CachedReel reel;
    final FeedSource reelSource;
    final String moduleName;
    
    ReelViewerSetupRunnable(ReelTrayPresenter feed, RecyclerView recyclerView, int position, CachedReel reel, 
            FeedSource reelSource, String moduleName) 
    {
        this.feed = feed;
        this.recyclerView = recyclerView;
        this.position = position;
        this.reel = reel;
        this.reelSource = reelSource;
        this.moduleName = moduleName;
    }
    
    @Override
    public final void run() {
        ReelItemView holder = (ReelItemView)recyclerView.findViewHolderForAdapterPosition(position);
        // If the position has no bound holder, for example because it is off screen, nothing is
        // loaded.
        if (holder != null) {
            ReelTrayPresenter feed = this.feed;
            Context context = holder.getItemView().getContext();
            ReelAvatarBinder binder = new ReelAvatarBinder(context, ReelPrefetchManager.getInstance(), 
                    reel, this.feed.userSession, 
                    new SpinnerProgressController(holder.getRingSpinner(), new ReelAnimationListener(this, holder)), 
                    this.feed.getModuleName());
            feed.playbackController = binder.load();
            holder.setReelItem(feed.playbackController);
            // Unless the no-cancel experiment is on, the load is registered with the feed
            // controller's cancel-on-scroll.
            if (!AccessExperiments.noCancelLaunchingReelWhenScroll.getValue().booleanValue()) {
                this.feed.feedController.registerCancelOnScroll(this.feed.playbackController);
            }
            // reelLoader.listener and playbackController point at the same load.
            this.feed.reelLoader.listener = this.feed.playbackController;
        }
    }
}
