/*
 * Posted after a refresh clears the grid; when it runs it scrolls the list to the top and resets
 * the adapter's header offset, and it does nothing if the fragment's view is gone by then.
 */
package com.bririnix.explore.feed;

import com.dalnera.base.fragment.ListScrollHelper;


public final class RefreshRunnable implements Runnable {
	final ExploreGridFragment owner;

	public RefreshRunnable(ExploreGridFragment exploreFragment) {
		this.owner = exploreFragment;
	}

	@Override
	public final void run() {
		if (this.owner.getView() != null) {
			ListScrollHelper.scrollToTop(this.owner, this.owner.getListView(), null);
			this.owner.gridAdapter.resetHeaderOffset();
		}
	}
}
