/*
 * Opens a dialog of business-type options when the profile action button is tapped. The options,
 * and the handler for a chosen item, come from a BusinessTypeOptions built from the presenter's
 * activity, fragment and session together with the bound user and position. The dialog is built
 * and shown inside a pair of profiling Logger calls.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.detail.BusinessTypeOptions;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;

public final class ProfileActionClickListener implements View.OnClickListener {
    final ProfilePresenter presenter;
    final int position;
    final User user;

    public ProfileActionClickListener(ProfilePresenter profilePresenter, User user, int position) {
        presenter = profilePresenter;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1541124970);
        ProfilePresenter profilePresenter = this.presenter;
        User user = this.user;
        int position = this.position;
        // A new BusinessTypeOptions is made on every tap, so the options reflect the user and
        // session at tap time.
        BusinessTypeOptions businessTypeOptions = new BusinessTypeOptions(profilePresenter.activity, profilePresenter.fragment, user, profilePresenter.userSession, profilePresenter, position);
        DialogBuilder dialogBuilder = new DialogBuilder(businessTypeOptions.activity).setItems(businessTypeOptions.getOptions(), businessTypeOptions.clickListener);
        // Set on the builder's dialog before build(), so tapping outside dismisses the dialog that
        // is shown.
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);
        dialogBuilder.build().show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1567001293, traceToken);
    }
}
