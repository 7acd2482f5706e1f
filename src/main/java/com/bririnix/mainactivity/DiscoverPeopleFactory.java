/*
 * Builds the root back-stack request for a people-discovery tab. The request holds a new
 * ExplorePeopleFragment whose arguments carry a push entry point and a mode taken from the
 * caller's "type" extra. The string is checked before it is used, so bad input never throws out of
 * createRootFragment.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.explore.people.ExplorePeopleFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.service.session.UserSession;

final class DiscoverPeopleFactory implements TabRootFactory {

    final MainController activity;

    DiscoverPeopleFactory(MainController activity) {
        this.activity = activity;
    }

    @Override
    public BackStackRequest createRootFragment(UserSession session, android.support.v4.app.FragmentManager manager, Bundle extras) {
        Bundle args = new Bundle();
        args.putString("ExplorePeopleFragment.ARGUMENT_ENTRY_POINT", "push");

        BackStackRequest request = new BackStackRequest(manager);
        ExploreHost.instance.getChannel();
        String type = extras.getString("type");
        // Only modes 0, 1 and 2 are accepted; anything else falls back to 0.
        boolean valid;
        // TextUtils.isEmpty also covers null. "abc" is caught as a NumberFormatException, and "7"
        // parses but fails the range check, so all three end with mode 0.
        if (TextUtils.isEmpty(type)) {
            valid = false;
        } else {
            try {
                int num = Integer.parseInt(type);
                valid = num == 0
                        || num == 1
                        || num == 2;
            } catch (NumberFormatException e) {
                valid = false;
            }
        }
        int mode;
        if (valid) {
            // This second parse cannot throw, because valid is true only after the same string has
            // already parsed to 0, 1 or 2.
            mode = Integer.parseInt(type);
        } else {
            mode = 0;
        }
        args.putInt("DiscoverPeopleFragment.EXTRA_CURRENT_MODE", mode);
        Fragment fragment = new ExplorePeopleFragment();
        fragment.setArguments(args);
        // This method only fills in the request; it is returned to the caller with its fragment
        // set.
        request.fragment = fragment;
        return request;
    }
}
