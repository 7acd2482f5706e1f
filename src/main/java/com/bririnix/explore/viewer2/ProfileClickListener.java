/*
 * Opens the profile of the user behind the item at the fragment's target position. It logs a
 * "profile" action, then pushes a profile fragment for that user id onto the back stack with the
 * default transition.
 */
package com.bririnix.explore.viewer2;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.explore.analytics.ExploreLogger;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

public final class ProfileClickListener implements View.OnClickListener {
    final ExploreFragment fragment;

    public ProfileClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int traceToken = Logger.a(a.b, 1, -1310427106);
        ExploreFragment fragment = this.fragment;
        int position = fragment.scrollController.targetPosition;
        // The item at the target position must be a FeedItem; any other type throws
        // ClassCastException here.
        FeedItem item = (FeedItem) fragment.adapter.getItem(position);
        ExploreLogger.logAction(fragment, fragment.analyticsModule, fragment.analyticsSession, item, position, "profile", ExploreFragment.getLoggingExtras(fragment, item));
        // The request uses the fragment's own fragment manager; the target fragment must be set
        // before commit.
        BackStackRequest request = new BackStackRequest(fragment.getFragmentManager());
        request.fragment = ProfileNavigation.getInstance().createProfileFragment(fragment.userSession, item.getUser().id);
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(a.b, 2, 1013079551, traceToken);
    }
}
