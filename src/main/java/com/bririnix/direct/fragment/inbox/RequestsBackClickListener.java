/*
 * Handles the requests screen's back button: it logs a direct_requests_queue_back event with the
 * number of pending requests, then runs the activity's back handling.
 */
package com.bririnix.direct.fragment.inbox;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class RequestsBackClickListener
    implements android.view.View.OnClickListener
{

    final RequestsFragment fragment;

    RequestsBackClickListener(RequestsFragment requestsfragment)
    {
        fragment = requestsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 23152488);
        RequestsFragment requestsfragment = fragment;
        // The count is the adapter's row count at click time, read before going back so that it
        // describes the screen being left.
        Integer integer = Integer.valueOf(fragment.getRequestsAdapter().getCount());
        AnalyticsEvent analyticsevent = AnalyticsEvent.create("direct_requests_queue_back", requestsfragment);
        if (integer != null)
        {
            analyticsevent.addInt("num_requests_pending", integer.intValue());
        }
        ForwardingAnalyticsLogger.getInstance().log(analyticsevent);
        // getActivity() is dereferenced without a null check.
        fragment.getActivity().onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -569268573, i);
    }
}
