/*
 * Click handler for the sticky notification row that, depending on the SponsorAction captured at
 * bind time, pushes a new fragment onto the back stack through the presenter's fragment manager,
 * which it reaches via the adapter. ADS_MANAGER logs the entry point and opens the ads manager
 * fragment; BRANDED_CONTENT opens a media fragment for the session's user; any other action does
 * nothing.
 */
package com.bririnix.newsfeed.adapters;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.AdsManagerLogger;
import com.dalnera.business.fragment.factory.AdsManagerFragmentFactory;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class SponsorClickListener implements View.OnClickListener {
    final StickyNotificationAdapter adapter;
    final SponsorAction action;

    SponsorClickListener(StickyNotificationAdapter adapter, SponsorAction action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int traceCursor = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1030093138);
        FeedReminderPresenter presenter = this.adapter.listener;
        SponsorAction action = this.action;
        if (action == SponsorAction.ADS_MANAGER) {
            // "activity_feed" is the entry-point label, both logged here and handed to the
            // fragment factory.
            AdsManagerLogger.logAdsTapEntryPoint("activity_feed");
            BackStackRequest request = new BackStackRequest(presenter.fragmentManager);
            request.fragment = AdsManagerFragmentFactory.getInstance().createFragment("activity_feed");
            request.commit(BackStackTransition.PUSH);
        } else if (action == SponsorAction.BRANDED_CONTENT) {
            Bundle bundle = new Bundle();
            // The fragment is built from a Bundle that holds only the current session's user id,
            // under this key.
            bundle.putString("AuthHelper.USER_ID", presenter.session.userId);
            BackStackRequest request = new BackStackRequest(presenter.fragmentManager);
            request.fragment = MediaNavigationFactory.instance.createFragment(bundle);
            request.commit(BackStackTransition.PUSH);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2093970121, traceCursor);
    }
}
