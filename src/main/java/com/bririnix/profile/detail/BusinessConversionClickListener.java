/*
 * Forwards a tap on the business-conversion button to the presenter's business intro flow, with
 * persistent_icon as the source, between two Logger.a calls that share the int returned by the
 * first.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class BusinessConversionClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    BusinessConversionClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 766418720);
        this.controller.presenter.openBusinessIntro("persistent_icon");
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 78508937, traceId);
    }
}
