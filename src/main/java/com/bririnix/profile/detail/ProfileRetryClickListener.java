/*
 * Handles a retry tap on the feed. It shows the list's loading indicator and, unless the fragment
 * is already loading, starts loading again. The retry analytics event, with context info added, is
 * logged only when the fragment reports that it can retry.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.analytics.util.AnalyticsContextHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.ui.widget.refresh.RefreshableListView;

final class ProfileRetryClickListener implements View.OnClickListener {
    final ProfileFragment fragment;
    final RefreshableListView listView;

    ProfileRetryClickListener(ProfileFragment profileFragment, RefreshableListView refreshableListView) {
        this.fragment = profileFragment;
        this.listView = refreshableListView;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 744421799);
        // The indicator is turned on even when the fragment is already loading.
        this.listView.setIsLoading(true);
        ProfileFragment profileFragment = this.fragment;
        // Checking the loading state first keeps repeated taps from starting a second load or
        // logging a second retry event.
        if (!profileFragment.isLoading()) {
            if (profileFragment.canRetry()) {
                ForwardingAnalyticsLogger.getInstance().log(AnalyticsContextHelper.addContextInfo(AnalyticsEvent.create("action_bar_feed_retry", profileFragment), profileFragment.getContext()));
            }
            // Loading starts whether or not the event was logged.
            profileFragment.setLoading(true);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1927799067, traceToken);
    }
}
