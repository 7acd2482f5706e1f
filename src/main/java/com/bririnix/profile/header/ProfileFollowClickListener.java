/*
 * Handles a tap on the social-context follower text in a profile header by pushing a new fragment
 * onto the back stack. When the summary carries a username, it opens that account's profile,
 * marked as reached from social context. Otherwise it logs a tap_followed_by event and opens a
 * followers list built from the adapter's user id. Only the list push sets a back-stack name,
 * taken from the presenter's backStackTag.
 */
package com.bririnix.profile.header;

import android.os.Bundle;
import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.intf.ProfileIntentBuilder;
import com.bririnix.profile.intf.ProfilePlugin;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.ProfileSummary;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.socialcontext.SocialContextFollowListFragment;
import com.dalnera.user.follow.socialcontext.SocialContextFollowListLauncher;
import com.dalnera.user.recommended.FollowListData;
import com.dalnera.user.recommended.FollowListType;

public final class ProfileFollowClickListener extends StyledClickableSpan {
    /**
     * Its username decides the branch in onClick: non-null opens a single profile, null opens the
     * followers list.
     */
    final ProfileSummary userSummary;
    final ProfilePresenter presenter;
    final User user;

    public ProfileFollowClickListener(int color, ProfileSummary profileSummary, ProfilePresenter profilePresenter, User user) {
        super(true, color);
        this.userSummary = profileSummary;
        this.presenter = profilePresenter;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        ProfilePresenter profilePresenter;
        if (this.userSummary.username != null) {
            profilePresenter = this.presenter;
            String username = this.userSummary.username;
            new SocialContextFollowListLauncher();
            android.support.v4.app.FragmentManager fragmentManager = profilePresenter.fragment.getFragmentManager();
            UserSession userSession = profilePresenter.userSession;
            // The intent builder carries only the username and the social-context flag, not a user
            // id.
            ProfileIntentBuilder intentBuilder = ProfilePlugin.instance.getIntentFactory().create(userSession).setUsername(username).setFromSocialContext(true);
            BackStackRequest request = new BackStackRequest(fragmentManager);
            request.fragment = ProfilePlugin.instance.getFragmentFactory().createFragment(intentBuilder);
            request.commit(BackStackTransition.PUSH);
        } else {
            profilePresenter = this.presenter;
            User user = this.user;
            // Only this branch logs a tap event; the username branch pushes the profile without
            // logging.
            ProfileAnalytics.logTapEvent(profilePresenter.fragment, "tap_followed_by", ProfilePresenter.getFollowSource(profilePresenter), ProfilePresenter.getUserId(profilePresenter), null, null,
                    "user_profile_header");
            // The list data is built from the adapter's user id, while the UserId argument in the
            // bundle comes from this listener's user.
            FollowListData followListData = FollowListData.create(FollowListType.Followers, profilePresenter.adapter.user.id);
            new SocialContextFollowListLauncher();
            android.support.v4.app.FragmentManager fragmentManager = profilePresenter.fragment.getFragmentManager();
            String userId = user.id;
            Bundle bundle = new Bundle();
            bundle.putParcelable("SocialContextFollowListFragment.FollowListData", followListData);
            bundle.putString("SocialContextFollowListFragment.UserId", userId);
            BackStackRequest request = new BackStackRequest(fragmentManager);
            request.fragment = new SocialContextFollowListFragment();
            request.arguments = bundle;
            // The pushed entry is named with the presenter's backStackTag; the profile push in the
            // other branch leaves the name unset.
            request.backStackName = profilePresenter.backStackTag;
            request.commit(BackStackTransition.PUSH);
        }
    }
}
