/*
 * Forwards a tap on the insights button to the presenter's openInsights; the controller adds that
 * button only when the user's isSearchable returns true.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class InsightsClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    InsightsClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1888501016);
        this.controller.presenter.openInsights();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2122754791, traceId);
    }
}
