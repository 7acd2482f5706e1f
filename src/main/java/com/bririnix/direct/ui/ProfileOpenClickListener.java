/*
 * Row click handler on the thread details screen: logs a direct_thread_details_profile analytics
 * event with the thread and recipient ids, then pushes the tapped user's profile fragment onto the
 * details fragment's manager.
 */
package com.bririnix.direct.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.fragment.thread.DirectThreadDetailsFragment;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.user.account.User;

final class ProfileOpenClickListener implements View.OnClickListener {
    final DirectThreadDetailsFragment fragment;
    final User user;

    ProfileOpenClickListener(DirectThreadDetailsFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -715756803);
        DirectThreadDetailsFragment fragment = this.fragment;
        User user = this.user;
        // threadId is read from the fragment at click time, so it reflects the fragment's current
        // value rather than one captured at construction.
        String threadId = fragment.threadId;
        AnalyticsEvent event = AnalyticsEvent.obtain("direct_thread_details_profile", fragment).addString("thread_id", threadId).addString("recipient_id", user.pk);
        ForwardingAnalyticsLogger.getInstance().logEvent(event);
        // The profile fragment is created for the fragment's user session and the tapped user's
        // pk, and committed with a PUSH transition.
        BackStackRequest request = new BackStackRequest(fragment.getFragmentManager());
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(fragment.userSession, user.pk);
        request.commit(BackStackTransition.PUSH);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 581776490, traceId);
    }
}
