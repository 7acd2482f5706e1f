/*
 * Builds the root back-stack request for the explore-people tab, with the entry point fixed to
 * push. The forced user ids and the push id are copied from the incoming extras into the
 * ExplorePeopleFragment arguments, under the same keys that ExplorePeopleUriHandler writes.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.people.ExplorePeopleFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.service.session.UserSession;

final class ExplorePeopleFactory implements TabRootFactory {

    final MainController activity;

    ExplorePeopleFactory(MainController activity) {
        this.activity = activity;
    }

    @Override
    public BackStackRequest createRootFragment(UserSession session, android.support.v4.app.FragmentManager manager, Bundle extras) {
        Bundle args = new Bundle();
        // Bundle.getString gives null for an absent key, and that null is stored as is, so the
        // fragment then sees null for the argument.
        args.putString("ExplorePeopleFragment.ARGUMENT_FORCED_USER_IDS",
                extras.getString("ExplorePeopleFragment.ARGUMENT_FORCED_USER_IDS"));
        args.putString("ExplorePeopleFragment.ARGUMENT_PUSH_ID",
                extras.getString("ExplorePeopleFragment.ARGUMENT_PUSH_ID"));
        args.putString("ExplorePeopleFragment.ARGUMENT_ENTRY_POINT", "push");

        BackStackRequest request = new BackStackRequest(manager);
        ExploreHost.instance.getChannel();
        Fragment fragment = new ExplorePeopleFragment();
        fragment.setArguments(args);
        request.fragment = fragment;
        return request;
    }
}
