/*
 * Shared callback for follow-all API requests that keeps the fragment's loading flag and
 * follow-all button in step with the request. onStart and onFinish set suggestedUsers.loading and
 * then ask the fragment to redraw its loading state, while a typed success goes through
 * handleSuccess, which subclasses override.
 */
package com.dalnera.user.followall;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

class FollowAllBaseCallback extends ApiCallback {
    final FollowAllFragment fragment;

    public FollowAllBaseCallback(FollowAllFragment followAllFragment) {
        this.fragment = followAllFragment;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((ActivityFeedResponse) result);
    }

    public void handleSuccess(ActivityFeedResponse activityFeedResponse) {
        super.onSuccess(activityFeedResponse);
        ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().refresh();
    }

    @Override
    public void onFail(ApiError apiError) {
        // Failure re-enables the button that the click listener disabled and shows a generic error
        // toast. The base onFail is not called here.
        this.fragment.followAllButton.setFollowAllEnabled(true);
        Toast.makeText(this.fragment.getActivity(), R.string.request_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        this.fragment.suggestedUsers.loading = true;
        FollowAllFragment.updateLoadingState(this.fragment);
    }

    @Override
    public void onFinish() {
        this.fragment.suggestedUsers.loading = false;
        FollowAllFragment.updateLoadingState(this.fragment);
    }
}
