/*
 * A click on the profile action bar's save button asks the controller's presenter to save the
 * profile, between two Logger calls; the second call receives the value the first returned.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ActionBarSaveClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    ActionBarSaveClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1070638695);
        this.controller.presenter.saveProfile();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 376067718, traceId);
    }
}
