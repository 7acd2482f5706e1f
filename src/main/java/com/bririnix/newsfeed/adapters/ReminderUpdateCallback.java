package com.bririnix.newsfeed.adapters;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * The reply to the cancel of the business conversion reminder: the row went at once
 * (ReminderCancelClickListener), so a failure only brings it back on the next refresh.
 */
final class ReminderUpdateCallback extends ApiCallback<JsonResponseParser> {
    final FeedReminderPresenter presenter;

    ReminderUpdateCallback(FeedReminderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(ApiError<JsonResponseParser> error) {
        this.presenter.refreshReminder();
    }
}
