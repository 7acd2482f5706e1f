/*
 * Opens the friend list for the current VkontakteSession user by pushing a new fragment onto the
 * back stack. When there is no current session, it does nothing.
 */
package com.bririnix.mainfeed.feedloader;

import android.support.v4.app.Fragment;

import com.bririnix.android.R;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.share.vkontakte.VkontakteSession;
import com.dalnera.util.fragment.FragmentFactory;

final class VkontakteShareRunnable implements Runnable {
    final MainFeedFragment fragment;

    VkontakteShareRunnable(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final void run() {
        VkontakteSession account = VkontakteSession.getCurrent();
        if (account != null) {
            Fragment fragment = this.fragment;
            String userId = account.userId;
            BackStackRequest backStackRequest = new BackStackRequest(fragment.getFragmentManager());
            // The title is resolved from string resources when this runs, and the final false is
            // passed to the factory as given.
            backStackRequest.fragment = FragmentFactory.instance.createFriendListFragment(userId, fragment.getString(R.string.find_friends_item_vkontakte_friends), false);
            backStackRequest.commit(BackStackTransition.PUSH);
        }
    }
}
