/*
 * Handles a click on the connect card's connect button by asking the adapter listener's
 * facebookConnectHandler to start a read-only connect from the suggested-users feed unit entry
 * point.
 */
package com.bririnix.feed.suggested;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.permissions.FacebookPermission;

final class FacebookShareClickListener implements View.OnClickListener {
	final SuggestedUsersAdapter carousel;

	FacebookShareClickListener(SuggestedUsersAdapter carousel) {
		this.carousel = carousel;
	}

	@Override
	public final void onClick(View view) {
		int traceId = Logger.a(a.b, 1, -1191431704);
		SuggestedFeedListener listener = this.carousel.listener;
		// The handler may be null, in which case the click only records the profiler markers.
		if(listener.facebookConnectHandler != null) {
			listener.facebookConnectHandler.connect(FacebookPermission.READ_ONLY, FacebookEntryPoint.SUGGESTED_USERS_FEED_UNIT);
		}

		Logger.a(a.b, 2, -1716485833, traceId);
	}
}
