/*
 * Handles a tap on one report reason. It logs an analytics event with the reported user's id and
 * the reason value, marks the target business profile fragment as reported, clears its user id,
 * refreshes the action bar and backs out of the report screen.
 */
package com.bririnix.explore.feed;

import com.dalnera.business.analytics.events.BusinessEvent;
import android.util.Pair;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.actionbar.ActionBarProvider;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsValues;

final class ReasonClickListener implements View.OnClickListener {
    final Pair<String, String> reason;
    final ReportFragment fragment;

    ReasonClickListener(ReportFragment reportFragment, Pair<String, String> pair) {
        this.fragment = reportFragment;
        this.reason = pair;
    }

    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 129173002);
        // The target fragment must be a BusinessProfileFragment.
        BusinessProfileFragment businessProfileFragment = (BusinessProfileFragment) this.fragment.getTargetFragment();
        // Read before the field is cleared below; in the other order the event would carry null.
        String userId = businessProfileFragment.reportedUserId;
        // The pair's second element is the value logged as the reason.
        String reason = this.reason.second;
        AnalyticsValues selectedValues = AnalyticsValues.create();
        selectedValues.values.put("reason", reason);
        AnalyticsLogger.getInstance().log(BusinessEvent.BUSINESS_PROFILE_TAP_COMPONENT.createEvent().putString("step", "location_feed").putString("consumer_user_id", userId).putValues("selected_values", selectedValues).putString("component", "report_business"));
        businessProfileFragment.reportController.setReported(true);
        businessProfileFragment.reportedUserId = null;
        ((ActionBarProvider) businessProfileFragment.getActivity()).getActionBarService().refresh();
        this.fragment.getActivity().onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1242829985, traceId);
    }
}
