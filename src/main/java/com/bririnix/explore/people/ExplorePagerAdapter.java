/*
 * Supplies the three pages of the people tabs pager: a suggestions list, a Facebook follow list
 * and a contacts follow list. The Facebook list is always the middle page, while the suggestions
 * and contacts lists swap ends depending on the tabs fragment's showContacts flag. Both follow
 * lists get the tabs fragment wired back in as their owner, and the suggestions page is built from
 * the tabs fragment's own arguments.
 */
package com.bririnix.explore.people;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalnera.share.facebook.FacebookSession;
import android.support.v4.app.FragmentPagerAdapter;
import com.dalnera.user.findpeople.model.ExplorePeopleType;
import com.dalnera.user.followall.FollowAllFragment;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class ExplorePagerAdapter extends FragmentPagerAdapter {
    final PeopleTabsFragment fragment;

    public ExplorePagerAdapter(PeopleTabsFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int i) {
        Fragment followAllFragment;
        String string = this.fragment.getArguments().getString("AuthHelper.USER_ID");
        // The suggestions page sits at position 2 when showContacts is set and at 0 otherwise. For
        // example, with showContacts false, position 0 lands here.
        if (i == (this.fragment.showContacts ? 2 : 0)) {
            followAllFragment = new ExplorePeopleFragment();
            Bundle bundle = this.fragment.getArguments();
            // The list type defaults to discover-people only when the caller has not already
            // chosen one.
            if (!bundle.containsKey("ExplorePeopleFragment.ARGUMENT_TYPE")) {
                bundle.putString("ExplorePeopleFragment.ARGUMENT_TYPE", ExplorePeopleType.DiscoverPeople.value);
            }
            // The bundle is the tabs fragment's own arguments object, so these keys are also
            // written into that fragment's arguments.
            bundle.putBoolean("ExplorePeopleFragment.ARGUMENT_NO_SCROLLABLE_NAVIGATION_HELPER", true);
            bundle.putString("AuthHelper.USER_ID", this.fragment.getArguments().getString("AuthHelper.USER_ID"));
            followAllFragment.setArguments(bundle);
        } else {
            if (this.fragment.showContacts) {
            }
            // Position 1 is the Facebook list in both layouts, and the tabs fragment receives its
            // callbacks.
            if (i == 1) {
                followAllFragment = MediaNavigationFactory.instance.createFacebookFollowFragment(FacebookSession.getAccessToken(), string);
                ((FollowAllFragment) followAllFragment).callbacks = this.fragment;
                ((FollowAllFragment) followAllFragment).fragment = this.fragment;
            } else {
                // The only other valid position is the contacts page: 0 with showContacts and 2
                // without. Any other position, such as 3, is rejected.
                if (i != (!this.fragment.showContacts ? 2 : 0)) {
                    throw new IllegalArgumentException("Invalid position");
                }
                followAllFragment = MediaNavigationFactory.instance.createContactsFollowFragment(string);
                ((FollowAllFragment) followAllFragment).fragment = this.fragment;
            }
        }
        return followAllFragment;
    }

    @Override
    public final int getCount() {
        // Always three pages, matching the three positions getItem accepts.
        return 3;
    }
}
