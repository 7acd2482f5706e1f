/*
 * Handles the back control of a thread screen: logs a direct_thread_back event with the
 * pending-request flag and thread id, then triggers the activity's normal back press.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class ThreadBackPressClickListener implements View.OnClickListener
{
    final ThreadFragment fragment;
    final boolean isRequestPending;

    ThreadBackPressClickListener(ThreadFragment threadFragment, boolean isRequestPending)
    {
        this.fragment = threadFragment;
        this.isRequestPending = isRequestPending;
    }

    @Override
    public void onClick(final View view)
    {
        // The value returned here is passed into the closing call at the end of onClick.
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1252228607);
        // With no thread loaded yet the event is skipped, but back still happens.
        if (this.fragment.thread != null)
        {
            final String threadId = this.fragment.thread.getThreadKey().threadId;
            ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtain("direct_thread_back", this.fragment).addBoolean("is_request_pending", this.isRequestPending).addString("thread_id", threadId));
        }
        // The activity must be attached; a null from getActivity() would throw here.
        this.fragment.getActivity().onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1390071544, traceId);
    }
}
