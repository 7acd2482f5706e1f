/*
 * Opens the thread details screen when the details control is tapped. It logs a tap event with the
 * thread id and participants, builds details arguments through the fragment factory, and adds a
 * DirectThreadDetailsFragment on a back stack chosen by whether the thread fragment has a parent.
 */
package com.bririnix.direct.fragment.thread;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.core.DirectAnalytics;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

import java.util.List;

final class ThreadDetailsClickListener implements View.OnClickListener
{
    /**
     * Thread id and participants are captured at construction rather than read from the fragment
     * at click time.
     */
    final String threadId;
    final List participants;
    final ThreadFragment fragment;

    ThreadDetailsClickListener(ThreadFragment threadFragment, String threadId, List participants)
    {
        this.fragment = threadFragment;
        this.threadId = threadId;
        this.participants = participants;
    }

    @Override
    public void onClick(final View view)
    {
        // The value returned here is handed to the matching call after the commit.
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1591279353);
        ForwardingAnalyticsLogger.getInstance().log(DirectAnalytics.addRecipients(AnalyticsEvent.obtain("direct_thread_tap_details_button", this.fragment).addString("thread_id", this.threadId), this.participants));
        // The third argument is always true from this click; access$2400 supplies the second from
        // the fragment.
        final Bundle arguments = DirectManager.instance.getFragmentFactory().createThreadDetailsArguments(this.threadId, ThreadFragment.access$2400(this.fragment), true);
        // Uses the parent fragment's manager, so details go on the parent's back stack; a thread
        // that the modal screen holds itself (no parent) uses its own.
        final BackStackRequest backStackRequest = new BackStackRequest(this.fragment.getParentFragment() != null
                ? this.fragment.getParentFragment().getFragmentManager() : this.fragment.getFragmentManager());
        backStackRequest.fragment = new DirectThreadDetailsFragment();
        backStackRequest.arguments = arguments;
        backStackRequest.commit(BackStackTransition.ADD);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2085681718, traceId);
    }
}
