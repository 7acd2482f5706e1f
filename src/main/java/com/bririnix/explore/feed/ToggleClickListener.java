/*
 * Click handler that, unless the fragment is already loading, starts a request in the feed tracker
 * and selects the section at the returned position, passing true.
 */
package com.bririnix.explore.feed;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ToggleClickListener implements View.OnClickListener {
	final ExploreGridFragment owner;

	ToggleClickListener(ExploreGridFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 863756890);
		int position;
		if (!owner.isLoading()) {
			position = owner.feedTracker.startRequest(16449538);
			ExploreGridFragment.selectSection(owner, position, true);
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 734611743, traceCookie);
	}
}
