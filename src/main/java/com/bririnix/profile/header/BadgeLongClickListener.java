/*
 * Handles a long press by asking the presenter to zoom the header from the pressed view. Returning
 * true consumes the press, so no click follows it.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.bririnix.profile.detail.ProfilePresenter;

final class BadgeLongClickListener implements View.OnLongClickListener {
    final ProfilePresenter presenter;

    BadgeLongClickListener(ProfilePresenter profilePresenter) {
        presenter = profilePresenter;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.presenter.zoomHeader(view);
        return true;
    }
}
