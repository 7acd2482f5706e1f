/*
 * Reel action that removes one cached reel from the grid's reel list, rebinds the media adapter
 * with the shortened list and the sponsored slot, and refreshes the grid.
 */
package com.bririnix.explore.feed;

import com.bririnix.explore.adapters.ExploreGridAdapter;
import com.bririnix.reels.dialog.ReelAction;
import com.bririnix.reels.model.CachedReel;

final class ReelRemoveCallback implements ReelAction {
	final ExploreGridFragment owner;
	final CachedReel reel;

	ReelRemoveCallback(ExploreGridFragment owner, CachedReel reelItem) {
		this.owner = owner;
		this.reel = reelItem;
	}

	@Override
	public final void perform() {
		ExploreGridAdapter exploreGridAdapter = this.owner.gridAdapter;
		CachedReel reel = this.reel;
		// An empty list is left untouched. If the reel is not in the list, the list stays the same
		// but the adapter is still rebound and refreshed.
		if (!exploreGridAdapter.reelItems.isEmpty()) {
			exploreGridAdapter.reelItems.remove(reel);
			exploreGridAdapter.mediaAdapter.bind(exploreGridAdapter.reelItems, exploreGridAdapter.sponsoredSlot);
			exploreGridAdapter.refresh();
		}
	}
}
