/*
 * Handles a tap on a related-business row. It logs a business-profile tap event with step
 * "location_feed" and the tapped user's id. It then builds profile arguments for that user from
 * the fragment's session, removes the fragment's overlay view if one is attached, and pushes a
 * profile fragment onto the fragment manager's back stack.
 */
package com.bririnix.explore.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.explore.feed.BusinessProfileFragment;
import com.bririnix.profile.intf.ProfilePlugin;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class BusinessProfileClickListener implements View.OnClickListener {
	final BusinessProfileFragment callbacks;
	final com.dalnera.user.account.User user;

	BusinessProfileClickListener(BusinessProfileFragment callbacks, com.dalnera.user.account.User user) {
		this.callbacks = callbacks;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		int ev = Logger.a(a.b, 1, 434473495);

		BusinessProfileFragment callbacks = this.callbacks;
		String userId = user.id;
		com.dalnera.common.analytics.intf.AnalyticsEvent event = com.dalnera.business.analytics.events.BusinessEvent.BUSINESS_PROFILE_TAP_COMPONENT.createEvent().addString("step", "location_feed").addString("consumer_user_id", userId);
		com.dalnera.common.analytics.intf.AnalyticsLogger.getInstance().log(event);
		com.bririnix.profile.intf.ProfileIntentBuilder builder = ProfilePlugin.instance.getArgsFactory().create(callbacks.userSession).setUserId(userId).setFlag(false).setEntryPoint("location_feed");
		// The overlay is removed from the container before the push; if the overlay is null,
		// nothing is removed.
		if (callbacks.overlayView != null) {
			callbacks.container.removeView(callbacks.overlayView);
		}
		BackStackRequest request = new BackStackRequest(callbacks.getFragmentManager());
		request.fragment = ProfilePlugin.instance.getFragmentFactory().createFragment(builder);
		request.commit(BackStackTransition.PUSH);

		Logger.a(a.b, 2, -1867081647, ev);
	}
}
