/*
 * Drives the profile screen from the outcome of a profile fetch. onStart and onFinish set and
 * clear the host's loading flag, and each refreshes the grid adapter. onFail either offers a retry
 * or records whether the user was not found. onSuccess installs the returned user, chooses the
 * private or public view, sets the megaphone tag, binds the merged user and runs one-time UI such
 * as the insights promo.
 */
package com.bririnix.profile.detail;

import com.facebook.profilo.logger.Logger;
import com.bririnix.analytics.ExperimentTracker;
import com.bririnix.android.R;
import com.bririnix.api.ProfileResponse;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.widget.tooltippopup.TooltipType;
import com.dalnera.user.account.User;
import com.dalnera.util.Toasts;

final class ProfileFetchCallback extends ApiCallback {

	final ProfileFragment host;

	private final boolean forceRefresh;

	public ProfileFetchCallback(final ProfileFragment profileFragment, boolean forceRefresh) {
		super();
		host = profileFragment;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public final void onFail(final ApiError apiError) {
		boolean notFound = true;
		ProfileResponse profileResponse = (ProfileResponse) apiError.response;
		boolean hasResponse = (profileResponse != null) ? true : false;
		profileResponse = (ProfileResponse) apiError.response;
		boolean isNotFoundStatus = hasResponse && profileResponse.mStatusCode == 404
				? true
				: false;
		// Every failure except a 404 that carries a response offers the retry row (a reload waits while a fetch runs).
		if (!hasResponse || !isNotFoundStatus) {
			ProfileFragment.reloadProfile(this.host);
			ProfileFragment.offerRetry(this.host);
		}
		// With a user already shown, a failure just rebinds the adapter to that user. The
		// not-found branch only runs when no user was ever loaded.
		User user = this.host.user;
		if (user != null) {
			this.host.gridAdapter.setUser(user);
		} else {
			ProfileListAdapter gridAdapter = this.host.gridAdapter;
			hasResponse = (profileResponse != null) ? true : false;
			// notFound stays true only when there is a response with status 404. For example, a
			// 404 response gives true, while a 500 response or a failure with no response gives
			// false.
			if (!hasResponse || profileResponse.mStatusCode != 404) {
				notFound = false;
			}
			gridAdapter.notFound = notFound;
			// The header lists, without a user, the failure's text (ProfileHeaderAdapter).
			gridAdapter.ready = true;
			ProfileListAdapter.rebuildList(gridAdapter);
		}
		this.host.setRefreshing(false);
		ExperimentTracker.track("user_detail_request_fail");
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		this.host.loading = false;
		Logger.a(com.facebook.profilo.provider.a.a.d, 18, -79372235);
		this.host.gridAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.host.loading = true;
		Logger.a(com.facebook.profilo.provider.a.a.d, 18, -813744140);
		this.host.gridAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(final Object response) {
		ProfileFragment fragment = this.host;
		// The user held before this response; null means this is the first successful load.
		User user = fragment.user;
		if (fragment.isOwnProfile()) {
			this.host.user = ProfileFragment
					.copyUser(((ProfileResponse) response).user);
		} else {
			this.host.user = ((ProfileResponse) response).user;
		}
		if (this.host.user.hasProfileMeta()) {
			this.host.showPrivateView();
		} else {
			this.host.showPublicView();
		}
		PagingInfo profileMessageInfo = ((ProfileResponse) response).paging;
		// Only a GENERIC megaphone that has content becomes the selected tag. Any other paging
		// value, or none, clears the tag.
		if (profileMessageInfo != null && profileMessageInfo.content != null
				&& profileMessageInfo.type == MegaphoneType.GENERIC) {
			this.host.gridAdapter.setSelectedTag(profileMessageInfo);
		} else {
			this.host.gridAdapter.setSelectedTag((PagingInfo) null);
		}
		if (!this.host.user.isFollowedByViewerValue()) {
			this.host.user.savedCount = 0;
		}
		// Despite its name, this variable holds the newly installed user, while user holds the
		// earlier one. The block below therefore runs only on a first load, and mergeUsers is
		// called with the new user first.
		User previousUser = this.host.user;
		this.host.updateHeader();
		if (previousUser != null && user == null) {
			this.host.gridAdapter.setUser(previousUser);
			// Fetches the profile again with the same forceRefresh and the adapter's current feed
			// type, unless usernameEndpointEnabled is on.
			if (!AccessExperiments.usernameEndpointEnabled.peek()) {
				this.host.fetchProfile(this.forceRefresh,
						this.host.gridAdapter.feedType);
			}
			ProfileFragment.showDefaultTab(this.host);
		}
		this.host
				.bindUser(ProfileFragment.mergeUsers(previousUser, user));
		if (!this.host.tooltipShown) {
			this.host.tooltipHelper.setTooltipText(R.string.find_insights_here);
			this.host.tooltipHelper.showTooltip(TooltipType.ORGANIC_INSIGHT,
					this.host.getView(), this.host.headerState.anchorView, true,
					this.host.headerState.anchorOffset);
		}
		// The pending flag is cleared even when no toast shows. The toast needs the fragment to be
		// resumed and the user to still not be a business profile.
		if (this.host.switchToBusinessPending) {
			this.host.switchToBusinessPending = false;
			if (this.host.isResumed() && !this.host.user.isBusinessProfile()) {
				Toasts.showToastResId(this.host.getContext(), R.string.switch_to_business_profile_instruction);
			}
		}
		// firstLoadDone is set only when the promo runs. Under the holdout it stays false, so this
		// check repeats on every success.
		if (!this.host.firstLoadDone
				&& !AccessExperiments.insightsPromoHoldout.peek().booleanValue()) {
			ProfileFragment.showInsightsPromo(this.host);
			this.host.firstLoadDone = true;
		}
		this.host.setRefreshing(false);
		ExperimentTracker.track("user_detail_request_success");
	}
}
