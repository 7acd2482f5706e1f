package com.bririnix.reels.fragment;

import android.view.View;

import com.bririnix.people.picker.UserPickerListener;
import com.bririnix.reels.api.ReelViewersResponse;
import com.bririnix.tagging.picker.TaggingNavigator;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.user.account.User;

/**
 * The "hide story from" row of the story settings: opens the people picker, and the person picked
 * no longer sees the user's stories. The settings fetch again their counts when shown again.
 */
final class BlockedViewersListener implements View.OnClickListener, UserPickerListener {
    final ReelSettingsFragment fragment;

    BlockedViewersListener(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TaggingNavigator.showUserPicker(fragment.getFragmentManager(), fragment.userSession.user.getId(), this, false, null);
    }

    @Override
    public void onUserSelected(User user) {
        ApiRequest<ReelViewersResponse> request = new ApiRequest<ReelViewersResponse>(fragment.userSession);
        request.method = HttpMethod.POST;
        request.path = "friendships/set_reel_block_status/";
        request.addParam("source", fragment.getModuleName());
        request.addParam("user_ids_to_block", user.getId());
        request.signed = true;
        request.responseHandler = new JsonResponseHandler<ReelViewersResponse>(ReelViewersResponse.class);
        fragment.schedule(request.build());
    }

    @Override
    public void onUserRemoved() {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onCancel() {
    }
}
