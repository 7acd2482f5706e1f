/*
 * Pull-to-refresh rules for the explore grid, whose list may begin with rows ahead of a section at
 * the index the fragment reports. Pull progress moves the action bar offset, and clampOffset
 * returns offsets unchanged.
 */
package com.bririnix.explore.feed;

import android.widget.AbsListView;

import com.bririnix.feed.config.FeedConfig;
import com.dalnera.base.pulltorefresh.PullToRefreshDelegate;
import com.dalnera.actionbar.ActionBarService;

final class ExploreScrollListener implements PullToRefreshDelegate {
	final ExploreGridFragment owner;
	final ActionBarService actionBar;

	ExploreScrollListener(ExploreGridFragment owner, ActionBarService actionBar) {
		this.owner = owner;
		this.actionBar = actionBar;
	}

	@Override
	public final void setProgress(float progress) {
		this.actionBar.setOffset(progress);
	}

	@Override
	public final boolean isAtTop(AbsListView absListView) {
		boolean atTop = false;
		int sectionIndex = owner.getSectionIndex();
		// In primary mode, with an empty list, or with no leading section, only position 0 counts
		// as the top. Otherwise the section's first row also counts; for example, with
		// sectionIndex 3 a first visible position of 0 or 3 is the top, but 2 is not.
		if (owner.gridAdapter.feedMode == FeedConfig.PRIMARY || absListView.getChildCount() == 0 || sectionIndex == 0) {
			if (absListView.getFirstVisiblePosition() == 0) {
				atTop = true;
			}
		} else if (absListView.getFirstVisiblePosition() == 0 || absListView.getFirstVisiblePosition() == sectionIndex) {
			atTop = true;
		}
		return atTop;
	}

	@Override
	public final boolean canPullDown(AbsListView absListView) {
		boolean canPull = false;
		int sectionIndex = owner.getSectionIndex();
		if (sectionIndex == 0) {
			return false;
		}
		// Pulling is allowed while rows before the section are showing, or while the section's
		// first row still reaches past topOffset. For example, child top -20 plus height 120 gives
		// 100, which allows pulling when topOffset is 80.
		if (absListView.getFirstVisiblePosition() < sectionIndex || (absListView.getFirstVisiblePosition() == sectionIndex && absListView.getChildAt(0).getHeight() + absListView.getChildAt(0).getTop() > owner.topOffset)) {
			canPull = true;
		}
		return canPull;
	}

	@Override
	public final float clampOffset(float offset) {
		return offset;
	}
}
