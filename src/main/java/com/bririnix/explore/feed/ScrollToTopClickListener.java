/*
 * Click handler that brings the explore fragment's single-scroll list back toward its first
 * position.
 */
package com.bririnix.explore.feed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.ui.widget.singlescrolllistview.ScrollController;
import com.dalnera.ui.widget.singlescrolllistview.SingleScrollListView;

final class ScrollToTopClickListener implements View.OnClickListener {
	final ExploreFragment owner;

	ScrollToTopClickListener(ExploreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1557043393);
		SingleScrollListView singleScrollListView = owner.scrollListView;
		// At target 1 the list is nudged back with a fixed negative velocity and the user-scroll
		// flag is cleared. Past 1, the scroller records the old target and animates straight to 0.
		// At 0 nothing happens.
		int i = singleScrollListView.scroller.targetPosition;
		if (i == 1) {
			singleScrollListView.nudgePrevious(-8000.0f);
			singleScrollListView.scrolledByUser = false;
		} else if (i > 1) {
			ScrollController scrollController = singleScrollListView.scroller;
			scrollController.previousPosition = scrollController.targetPosition;
			scrollController.targetPosition = 0;
			scrollController.animator.start();
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1002907727, traceCookie);
	}
}
