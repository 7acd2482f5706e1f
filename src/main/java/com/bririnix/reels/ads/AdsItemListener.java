/*
 * Runs when the bound item's spinner reports progress, and opens the reel viewer from that tray
 * item. It resolves the parent runnable's id list to cached reels, stops the item's pulse and
 * picks the second rectangle for the animation. It then starts the viewer animator with a
 * ReelOpenCallback that carries the reels, feed source, source name, the progress arguments, the
 * animator and both views.
 */
package com.bririnix.reels.ads;

import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.ui.ProgressCallback;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.tray.ReelItemView;
import com.bririnix.reels.ui.tray.ReelItemViewHolder;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;

import java.util.ArrayList;
import java.util.Iterator;

final class AdsItemListener implements ProgressCallback {
    final AdPlacementRunnable parent;
    final ReelItemView view;

    AdsItemListener(final AdPlacementRunnable parent, final ReelItemView view) {
        super();
        this.parent = parent;
        this.view = view;
    }

    @Override
    public final void onProgress(final long n, final boolean b) {
        // Ids with no entry in the session's ReelCache are skipped, so the list can be shorter
        // than itemList; the order follows itemList.
        final ArrayList<CachedReel> list = new ArrayList<CachedReel>();
        final Iterator<String> iterator = this.parent.itemList.iterator();
        while (iterator.hasNext()) {
            final CachedReel reelItem = ReelCache.getInstance(this.parent.parentHost.userSession).reels.get(iterator.next());
            if (reelItem != null) {
                list.add(reelItem);
            }
        }
        final ReelTrayController parentHost = this.parent.parentHost;
        final CachedReel item = this.parent.item;
        final ReelItemView view = this.view;
        final RecyclerView recyclerView = this.parent.recyclerView;
        final FeedSource feedAdapter = this.parent.feedAdapter;
        final String sourceName = this.parent.sourceName;
        view.stopPulse();
        final RectF rectF = view.getBounds();
        RectF targetBounds;
        // With the in-feed design experiment on, the second rectangle is the item container's
        // bounds. Otherwise it is a zero-size rectangle at the centre of the item's bounds: for
        // example, bounds (0,0,100,60) give (50,30,50,30).
        if (AccessExperiments.storiesInFeedUnitDesignEnabled.getValue()) {
            // This cast requires the item view to be a ReelItemViewHolder whenever the experiment
            // is on.
            targetBounds = DisplayUtil.getViewBounds(((ReelItemViewHolder) view).itemContainer);
        }
        else {
            targetBounds = new RectF(rectF.centerX(), rectF.centerY(), rectF.centerX(), rectF.centerY());
        }
        final ReelViewerAnimator animator = ReelViewerAnimator.forActivity(parentHost.fragment.getActivity(), parentHost.userSession);
        animator.revealFromPosition(item, -1, rectF, targetBounds, new ReelOpenCallback(parentHost, list, feedAdapter, sourceName, n, b, animator, recyclerView, view), false, feedAdapter);
    }
}
