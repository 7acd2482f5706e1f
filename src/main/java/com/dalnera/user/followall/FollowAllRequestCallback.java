/*
 * Success handler for a follow-all request that updates the locally stored follow status of each
 * user in the batch. In the signup flow it also posts follow-up work to the fragment's handler.
 * Failure, start and finish handling come from FollowAllBaseCallback.
 */
package com.dalnera.user.followall;

import com.bririnix.store.FollowStatusStore;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowManager;

import java.util.List;

final class FollowAllRequestCallback extends FollowAllBaseCallback {
    private List<User> users;
    final FollowAllFragment followAllFragment;

    FollowAllRequestCallback(FollowAllFragment followAllFragment, List<User> list) {
        super(followAllFragment);
        this.followAllFragment = followAllFragment;
        this.users = list;
    }

    @Override
    public final void onSuccess(Object result) {
        handleSuccess((ActivityFeedResponse) result);
    }

    /**
     * This overrides the base handleSuccess without calling it, so the base super.onSuccess and
     * the action bar refresh do not run for this callback.
     */
    @Override
    public final void handleSuccess(ActivityFeedResponse activityFeedResponse) {
        for (User user : this.users) {
            FollowManager followManager = FollowManager.getInstance(this.followAllFragment.userSession);
            FollowStatus followStatus = FollowStatusStore.getInstance(followManager.userSession).getFollowStatus(user);
            // Only users who are still NotFollowing are changed. Anyone already Following or
            // Requested keeps their status.
            switch (followStatus) {
                case FollowStatusNotFollowing:
                    boolean isPublic;
                    // Private and unknown privacy both count as non-public, so such a user becomes
                    // Requested while a public user becomes Following.
                    if (user.privacyStatus == PrivacyStatus.PrivacyStatusPrivate || user.privacyStatus == PrivacyStatus.PrivacyStatusUnknown) {
                        isPublic = false;
                    } else {
                        isPublic = true;
                    }
                    followManager.updateFollowStatus(user, isPublic ? FollowStatus.FollowStatusFollowing : FollowStatus.FollowStatusRequested, false);
                    break;
                default:
                    break;
            }
        }
        if (FollowAllFragment.isSignupFlow(this.followAllFragment)) {
            com.facebook.tools.dextr.runtime.a.e.a(this.followAllFragment.handler, new LifeCycleState(this), -1244747516);
        }
    }
}
