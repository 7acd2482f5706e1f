/*
 * Reports a failed reminder feed request to business analytics; only the failure path is
 * overridden.
 */
package com.bririnix.newsfeed.adapters;

import android.text.TextUtils;

import com.bririnix.android.R;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

public final class ReminderRequestCallback extends ApiCallback<ActivityFeedResponse> {
	final FeedReminderPresenter reminder;

	public ReminderRequestCallback(FeedReminderPresenter reminder) {
		this.reminder = reminder;
	}

	@Override
	public final void onFail(ApiError<ActivityFeedResponse> error) {
		String defaultError = reminder.fragment.getString(R.string.request_error);
		// Uses the server's message when a response exists and carries a non-empty one. A null
		// response or an empty message falls back to the localized request_error string.
		String errorMessage = error.response != null && !TextUtils.isEmpty(error.response.getErrorMessage()) ? error.response.getErrorMessage() : defaultError;
		BusinessLogger.logError("activity_feed_reminder", "activity_feed", null, errorMessage);
	}
}
