/*
 * Drives impression checks from scrolling. The constructor wires an ImpressionController to the
 * header adapter's items, the scroll controller's position and the SponsoredFeedAdapter binder.
 * update runs only when the scroll state becomes IDLE, never while the list is moving.
 */
package com.bririnix.explore.adapters;

import com.bririnix.feed.impression.AdapterItemSource;
import com.bririnix.feed.impression.ImpressionController;
import com.bririnix.feed.impression.ScrollPositionSource;
import com.dalnera.ui.widget.singlescrolllistview.ScrollController;
import com.dalnera.ui.widget.singlescrolllistview.ScrollListener;
import com.dalnera.ui.widget.singlescrolllistview.ScrollState;

public final class ScrollStateListener implements ScrollListener {
	private ImpressionController feedController;

	public ScrollStateListener(HeaderSectionAdapter adapter, ScrollController controller, SponsoredFeedAdapter binder) {
		feedController = new ImpressionController(new AdapterItemSource(adapter), new ScrollPositionSource(controller), binder);
	}

	// Checks impressions once the list becomes idle
	@Override
	public final void onScrollStateChanged(int scrollState) {
		if (scrollState == ScrollState.IDLE) {
			feedController.update();
		}
	}
}
