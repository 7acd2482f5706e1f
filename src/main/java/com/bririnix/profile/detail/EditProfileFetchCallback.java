package com.bririnix.profile.detail;

import com.bririnix.api.ProfileResponse;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.profile.ProfileInfo;
import com.dalnera.user.account.User;

/**
 * Answers the edit-profile screen's fetch of the viewer's own profile (accounts/me/): the form is
 * filled from the returned user and shown. While the request runs the action bar spins; a failure
 * lets the refresh button ask again.
 */
final class EditProfileFetchCallback extends ApiCallback<ProfileResponse> {
    final EditProfileFragment fragment;

    EditProfileFetchCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        this.fragment.hasFetched = true;
        refreshActionBar();
    }

    @Override
    public final void onSuccess(ProfileResponse response) {
        if (response == null || response.user == null) {
            this.fragment.hasFetched = false;
            return;
        }
        this.fragment.profileInfo = toProfileInfo(response.user);
        EditProfileFragment.populateFields(this.fragment);
        EditProfileFragment.setFieldsVisibility(this.fragment, true);
    }

    @Override
    public final void onFail(ApiError<ProfileResponse> error) {
        this.fragment.hasFetched = false;
    }

    @Override
    public final void onFinish() {
        refreshActionBar();
    }

    private void refreshActionBar() {
        if (this.fragment.getActivity() instanceof ActionBarActivity) {
            ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().refresh();
        }
    }

    /** The fields of the edit form, as the server gave them for the viewer's account. */
    static ProfileInfo toProfileInfo(User user) {
        ProfileInfo info = new ProfileInfo();
        info.username = user.username;
        info.fullName = user.fullName;
        info.biography = user.getBiographyText();
        info.biographyWithEntities = user.biography;
        // A server that gives the biography with its linked people and hashtags lets it link them.
        info.bioLinkingEnabled = user.biography != null;
        info.website = user.profileUrl;
        info.profilePicUrl = user.profilePicUrl;
        info.email = user.email;
        info.phoneNumber = user.phoneNumber;
        info.needsPhoneConfirmation = Boolean.TRUE.equals(user.needsPhoneConfirmation);
        info.countryCode = user.countryCode;
        info.countryIso = user.countryIso;
        return info;
    }
}
