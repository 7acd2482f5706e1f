/*
 * Toggles the thread's star label from the thread screen: it sends the new label state through
 * ThreadLabelApi and logs a star or unstar direct_thread_action event under the direct_inbox
 * module.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.inbox.ThreadLabelApi;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class ThreadStarClickListener implements View.OnClickListener
{
    final ThreadFragment fragment;

    ThreadStarClickListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void onClick(final View view)
    {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1528285347);
        // Label 1 marks an already starred thread, so tapping unstars it
        final boolean starred = this.fragment.thread.getLabel() != 1;
        // The new state is derived from the label read at tap time; the fragment's thread must be
        // non-null on click.
        ThreadLabelApi.setThreadLabel(this.fragment.userSession, this.fragment.thread.getThreadKey(), starred);
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.obtainForModuleName("direct_thread_action", "direct_inbox").addString("action", starred ? "star" : "unstar").addString("thread_id", this.fragment.thread.getThreadId()));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 119536261, traceId);
    }
}
