/*
 * Handles a long press on the profile by notifying the presenter's media helper; returning true
 * consumes the press so no click follows it.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.bririnix.profile.detail.ProfilePresenter;

final class ProfileLongClickListener implements View.OnLongClickListener {
    final ProfilePresenter presenter;

    ProfileLongClickListener(ProfilePresenter profilePresenter) {
        presenter = profilePresenter;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.presenter.notifyMediaHelper();
        return true;
    }
}
