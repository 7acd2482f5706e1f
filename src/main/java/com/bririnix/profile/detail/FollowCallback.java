package com.bririnix.profile.detail;

import com.bririnix.profile.grid.ProfileListAdapter;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.api.response.UserListResponse;
import com.dalnera.user.follow.FollowButtonState;

/**
 * Answers the request for the accounts similar to the profile's owner (sent after a follow): the
 * follow button spins while it runs, and the suggested accounts open under it when some come.
 */
final class FollowCallback extends ApiCallback<UserListResponse> {
    final ProfilePresenter presenter;

    FollowCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStart() {
        this.presenter.adapter.setFollowButtonState(FollowButtonState.LOADING);
    }

    @Override
    public final void onSuccess(UserListResponse response) {
        ProfileListAdapter adapter = this.presenter.adapter;
        adapter.users = response.users;
        adapter.setFollowButtonState(response.users == null || response.users.isEmpty()
                ? FollowButtonState.DEFAULT : FollowButtonState.EXPANDED);
    }

    @Override
    public final void onFail(ApiError<UserListResponse> error) {
        this.presenter.adapter.setFollowButtonState(FollowButtonState.DEFAULT);
    }
}
