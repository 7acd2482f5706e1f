package com.bririnix.profile.bio;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

/**
 * The reply to removing the own profile from another user's bio (accounts/unlink_from_bio/). The
 * tag was already taken off the screen; when the server refuses, the user is told and the profile
 * is fetched again so that the tag shows once more.
 */
public final class UnlinkFromBioCallback extends ApiCallback {
    final ProfilePresenter presenter;

    public UnlinkFromBioCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFail(ApiError error) {
        if (this.presenter.fragment.isAdded()) {
            Toast.makeText(this.presenter.fragment.getContext(), R.string.request_error, Toast.LENGTH_SHORT).show();
            this.presenter.fragment.refresh(true);
        }
    }
}
