/*
 * Handles a tap on the empty feed's find-friends button in the row that EmptyFeedRowBinder builds.
 * When the fciEmptyFeedSearchFriendAsButtonAction flag is on, it pushes a FollowPeopleFragment for
 * the signed-in user onto the back stack. Otherwise it marks the main feed's pending refresh
 * reason and chooses by account state: a find-friends fragment if Facebook is linked or a VK
 * session exists, VK sign-in if VK is available on the device, else Facebook login.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.mainfeed.feedloader.MainFeedFragment;
import com.bririnix.mainfeed.fetch.FetchReason;
import com.bririnix.search.state.SearchSessionManager;
import com.bririnix.search.ui.FollowPeopleFragment;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.share.vkontakte.VkontakteAuthActivity;
import com.dalnera.share.vkontakte.VkontakteSession;

final class EmptyFeedFindFriendsClickListener implements View.OnClickListener {

    final EmptyFeedRowBinder binder;

    EmptyFeedFindFriendsClickListener(EmptyFeedRowBinder emptyFeedRowBinder) {
        this.binder = emptyFeedRowBinder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1581104155);
        // This flag is read on every click and differs from fciEmptyFeedShowSearchButton, which
        // EmptyFeedRowBinder uses to pick the visible button, so the action and the shown button
        // are governed separately.
        if (AccessExperiments.fciEmptyFeedSearchFriendAsButtonAction.get().booleanValue()) {
            MainFeedFragment mainFeedFragment = this.binder.fragment;
            BackStackRequest request = new BackStackRequest(mainFeedFragment.getFragmentManager());
            SearchSessionManager.instance.getState();
            UserSession userSession = mainFeedFragment.userSession;
            FollowPeopleFragment followPeopleFragment = new FollowPeopleFragment();
            followPeopleFragment.setUserId(userSession.userId);
            request.fragment = followPeopleFragment;
            request.commit(BackStackTransition.DEFAULT);
        } else {
            MainFeedFragment mainFeedFragment = this.binder.fragment;
            // Set before the branch, so every path below, including both sign-in paths, leaves
            // this reason on the fragment.
            mainFeedFragment.pendingRefreshReason = FetchReason.FIND_NEW_FRIENDS;
            VkontakteSession vkontakteSession = VkontakteSession.getCurrent();
            // Same three-way test, in the same order, that EmptyFeedRowBinder uses to label the
            // button, so the action taken matches the label: people to follow, VK friends or
            // Facebook friends.
            if (FacebookSession.isLinked() || vkontakteSession != null) {
                BackStackRequest request = new BackStackRequest(mainFeedFragment.getFragmentManager());
                request.fragment = ExploreHost.instance.getFragmentFactory().newFindFriendsFragment("empty_feed", mainFeedFragment.getString(R.string.find_friends_follow_people));
                request.commit(BackStackTransition.DEFAULT);
            } else if (VkontakteSession.isAvailable(mainFeedFragment.getContext())) {
                VkontakteAuthActivity.start(mainFeedFragment);
            } else {
                mainFeedFragment.facebookShareManager.login(FacebookPermission.PUBLISH_AS_SELF, FacebookEntryPoint.NUX_MAIN_SCREEN);
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1394521625, traceId);
    }
}
