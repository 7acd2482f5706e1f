/*
 * Opens the reel viewer once a tapped reel's loading reports progress. It gathers the cached reels
 * for the tray's ids, stops the item's pulse and reveals the viewer from the item's bounds. A
 * ReelViewerCallback handles the rest.
 */
package com.bririnix.explore.hashtag;

import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ProgressCallback;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.bririnix.reels.ui.tray.ReelItemView;

import java.util.ArrayList;
import java.util.List;

final class ReelOpenListener implements ProgressCallback {
    final ExploreReelController parent;
    final List reelIds;
    final RecyclerView recyclerView;
    final CachedReel reel;
    final ReelItemView viewHolder;

    ReelOpenListener(ExploreReelController controller, List list,
            RecyclerView recyclerView, CachedReel reelModel, ReelItemView viewHolder) {
        this.parent = controller;
        this.reelIds = list;
        this.recyclerView = recyclerView;
        this.reel = reelModel;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onProgress(long startTimeMs, boolean fromTap) {
        List reels = new ArrayList();

        // Ids are resolved against the session's ReelCache in order, and missing ones are dropped.
        // For ids a, b, c with b not cached, the viewer gets the reels for a and c.
        for (String reelId : (List<String>) reelIds) {
            CachedReel item =
                    ReelCache.owner(parent.userSession).reels.get(reelId);

            if (item != null) {
                reels.add(item);
            }
        }

        ExploreReelController controller = parent;
        RecyclerView rv = recyclerView;
        CachedReel reelModel = reel;
        ReelItemView holder = viewHolder;

        holder.stopPulse();
        // The same bounds rectangle is passed as both rect arguments of the reveal.
        RectF startRect = holder.getBounds();

        ReelViewerAnimator viewer = ReelViewerAnimator.forActivity(
                controller.fragment.getActivity(), controller.userSession);

        viewer.revealFromPosition(reelModel, -1, startRect, startRect,
                new ReelViewerCallback(controller, reels, startTimeMs, fromTap, viewer, rv, holder),
                false, FeedSource.EXPLORE);
    }
}
