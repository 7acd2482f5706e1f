/*
 * Reacts to a tap on a bound media tile in one of two ways, chosen by the grid fragment's
 * selectionMode. In selection mode it toggles the tapped feed item in the shared
 * HighlightSelection singleton. Otherwise it gathers the cached reels for the row's ids and opens
 * the reel viewer with an animation starting from the tapped tile.
 */
package com.bririnix.archive.grid2;

import android.view.View;

import com.bririnix.archive.fragment.ArchiveGridFragment;
import com.bririnix.archive.fragment.ReelRevealCallback;
import com.bririnix.archive.manager.HighlightSelection;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ReelViewerAnimator;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

final class TileClickListener extends TapHandler {
    final MediaTileHolder holder;

    TileClickListener(MediaTileHolder holder) {
        this.holder = holder;
    }

    @Override public boolean onTap(View v) {
        if (this.holder.boundItem != null) {
            GridTileState state = this.holder.boundItem;
            ArchiveGridFragment archiveGridFragment = state.fragment;
            CachedReel cachedReel = state.item.reel;
            List<String> ids = state.ids;
            MediaTileHolder holder = state.holder;
            // itemIndex is the item's position within its reel, used both to pick the feed item
            // and as the viewer's start position.
            int id = state.item.itemIndex;
            if (archiveGridFragment.selectionMode) {
                FeedItem feedItem = ((ReelItem) cachedReel.getItems().get(id)).media;
                HighlightSelection.getInstance().toggleReel(feedItem);
            } else {
                View frame =  holder.frame;
                List<CachedReel> reels = new ArrayList();
                for (String reelId : ids) {
                    CachedReel cur_reelItem = ReelCache.getInstance(archiveGridFragment.userSession).reels.get(reelId);
                    // Ids missing from the session's ReelCache are skipped, so the list may be
                    // shorter than ids while keeping their order.
                    if (cur_reelItem != null) {
                        reels.add(cur_reelItem);
                    }
                }
                ReelViewerAnimator animator = ReelViewerAnimator.forActivity(archiveGridFragment.getActivity(), archiveGridFragment.userSession);
                // The tile is hidden before the reveal starts, and its frame is handed to
                // ReelRevealCallback along with the reels.
                frame.setVisibility(View.INVISIBLE);
                animator.revealFromPosition(cachedReel, id, null, DisplayUtil.getViewBounds(frame), new ReelRevealCallback(archiveGridFragment, reels, id, animator, frame), false, FeedSource.ARCHIVE);
            }
            return true;
        }
        return false;
    }
}
