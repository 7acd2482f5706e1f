/*
 * Switches the profile to the full-audience grid through the presenter when tapped, with no
 * analytics event.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.ProfilePresenter;

final class ShowFooterClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    ShowFooterClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -522533640);
        // There is no current-state check, so each tap calls showFullAudienceGrid again even if
        // the grid is already shown.
        this.presenter.showFullAudienceGrid();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1068450551, traceToken);
    }
}
