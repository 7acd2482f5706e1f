/*
 * Handles a long press on the tray by notifying the presenter's media helper; returning true
 * consumes the press so no click follows it.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.bririnix.profile.detail.ProfilePresenter;

final class TrayLongClickListener implements View.OnLongClickListener {
    final ProfilePresenter presenter;

    TrayLongClickListener(ProfilePresenter profilePresenter) {
        presenter = profilePresenter;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.presenter.notifyMediaHelper();
        return true;
    }
}
