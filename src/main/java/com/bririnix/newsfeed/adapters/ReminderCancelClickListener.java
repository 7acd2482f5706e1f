/*
 * Handles the cancel tap on the business conversion reminder. It has the presenter refresh the
 * reminder and logs the tap. It then builds a signed POST to the reminder-data endpoint with the
 * presenter's session, expecting a JSON response. The request goes out through the presenter's
 * fragment, wrapped in two Logger.a calls that share the first call's id.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;

final class ReminderCancelClickListener implements View.OnClickListener {
    final BusinessConversionReminderAdapter adapter;

    ReminderCancelClickListener(BusinessConversionReminderAdapter businessConversionReminderAdapter) {
        this.adapter = businessConversionReminderAdapter;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -262024755);
        FeedReminderPresenter feedReminderPresenter = this.adapter.listener;
        // Runs before the request is built or scheduled, so it does not wait for the server's
        // reply.
        feedReminderPresenter.refreshReminder();
        BusinessLogger.logTap("activity_feed_reminder", "activity_feed", "cancel_activity_feed_reminder", "");
        BaseListFragment baseListFragment = feedReminderPresenter.fragment;
        ApiRequest builder = new ApiRequest<>(feedReminderPresenter.session);
        builder.method = HttpMethod.POST;
        builder.path = "business_conversion/update_activity_feed_reminder_data/";
        builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        // Set on the builder before build(), so the built request carries it.
        builder.signed = true;
        ApiRequest request = builder.build();
        // ReminderRequestCallback receives the result, and the request is scheduled through the
        // presenter's fragment.
        request.callback = new ReminderRequestCallback(feedReminderPresenter);
        baseListFragment.schedule(request);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 42567427, traceId);
    }
}
