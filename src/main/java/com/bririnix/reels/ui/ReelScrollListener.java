/*
 * Waits, while a tray RecyclerView scrolls, for the item at a given adapter position to come fully
 * into view. It then removes itself and opens that reel through StoryTapCallback with the
 * arguments captured at construction. TrayViewBinder.scrollToReel attaches it before starting a
 * smooth scroll.
 */
package com.bririnix.reels.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.Reel;
import com.bririnix.reels.ui.tray.ReelItemView;

final class ReelScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {

    final int position;

    final StoryTapCallback tapCallback;

    final Reel reel;

    final ReelTrayAdapter adapter;

    final String type;

    final FeedSource feedSource;

    ReelScrollListener(int position, StoryTapCallback tapCallback, Reel reel, ReelTrayAdapter reelTrayAdapter, String type, FeedSource feedSource) {
        super();
        this.position = position;
        this.tapCallback = tapCallback;
        this.reel = reel;
        this.adapter = reelTrayAdapter;
        this.type = type;
        this.feedSource = feedSource;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This is null while the target position has no bound view holder, for example while it is
        // still off screen; the listener then waits for the next scroll event.
        ReelItemView reelItemView = (ReelItemView) recyclerView.findViewHolderForAdapterPosition(this.position);
        if (reelItemView != null) {
            Rect rect = new Rect();
            recyclerView.getDrawingRect(rect);
            // With a drawing rect of 0..1080, an item at x 900 with width 200 ends at 1100, so the
            // listener keeps waiting.
            float x = reelItemView.getContentView().getX();
            // Open the reel only once its item is fully visible
            if (((float) rect.left) <= x && ((float) rect.right) >= x + ((float) reelItemView.getContentView().getWidth())) {
                // Removing itself first means the reel opens once, even if further scroll events
                // arrive.
                recyclerView.removeOnScrollListener(this);
                this.tapCallback.openReel(this.reel, this.position, this.adapter.reelIds, this.type, recyclerView, this.feedSource);
            }
        }
    }
}
