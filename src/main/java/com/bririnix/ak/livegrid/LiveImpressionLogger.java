/*
 * Logs one top-live impression per reel the first time a grid row holding it is reported as seen.
 * bindItem gives the impression machinery each row's window hash key, its locator and its row
 * index, read from the FeedItemInfo the grid controller filled in. onImpression then walks the
 * row's reels and logs each id once for the life of this logger.
 */
package com.bririnix.ak.livegrid;

import com.bririnix.toplive.logging.LiveLogger;
import com.bririnix.ak.livestatus.TopLiveFragment;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.ui.list.FeedStateAdapter;
import com.bririnix.feed.ui.visibility.FeedItemInfo;
import com.bririnix.live.nux.ItemIdLocator;
import com.bririnix.reels.model.Reel;
import com.dalnera.util.ListWindow;

import java.util.HashSet;
import java.util.Set;

public final class LiveImpressionLogger extends EndlessAdapter {
    /**
     * Ids already logged; this set is never cleared here, so a reel that is rebuilt into another
     * row is not logged again.
     */
    private final Set<String> loggedIds = new HashSet();
    private final FeedStateAdapter adapter;
    private final TopLiveFragment liveController;

    public LiveImpressionLogger(final FeedStateAdapter adapter,
                                TopLiveFragment controller) {
        this.adapter = adapter;
        liveController = controller;
    }

    @Override
    public final Class<ItemIdLocator> getItemClass() {
        return ItemIdLocator.class;
    }

    @Override
    public final void bindItem(BindableHolder bindableHolder, int position) {
        ItemIdLocator itemIdLocator = (ItemIdLocator)this.adapter.getItem(position);
        // The key is built the same way as in the grid controller, so this finds the row's
        // existing state, with its row index in count.
        FeedItemInfo itemInfo = this.adapter.getItemState(String.valueOf(itemIdLocator.window.hashCode()));
        bindableHolder.bind(String.valueOf(itemIdLocator.window.hashCode()), itemIdLocator, itemInfo.count);
    }

    @Override
    public final void onImpression(Object item, int row) {
        ListWindow listWindow = ((ItemIdLocator)item).window;
        for (int column = 0; column < (listWindow.end - listWindow.start) + 1; column++) {
            Reel reelEntry = (Reel)listWindow.items.get(listWindow.start + column);
            // each broadcast is logged only once
            if (!this.loggedIds.contains(reelEntry.id)) {
                this.loggedIds.add(reelEntry.id);
                TopLiveFragment topLiveFragment = this.liveController;
                // Each log carries the fragment's session id and the reel's row and column in the
                // grid.
                LiveLogger.logImpression(topLiveFragment, topLiveFragment.sessionId, "top_live_impression", reelEntry, row, column);
            }
        }
    }
}
