/*
 * Switches the profile to the full-audience list through the presenter when tapped, with no
 * analytics event.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;

final class HideFooterClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    HideFooterClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1234431699);
        // There is no current-state check, so each tap calls the presenter again.
        this.presenter.showFullAudienceList();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1418835733, traceToken);
    }
}
