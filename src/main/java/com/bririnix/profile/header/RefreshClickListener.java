/*
 * Calls the presenter's saveProfile on each tap, with no state check or analytics event.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;

final class RefreshClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    RefreshClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1860008345);
        // Every tap calls saveProfile again; repeated taps are not filtered here.
        this.presenter.saveProfile();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 848100447, traceToken);
    }
}
