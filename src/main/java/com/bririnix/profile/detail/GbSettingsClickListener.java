package com.bririnix.profile.detail;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.GB;

/**
 * The profile bar's settings button of the mod: opens its settings screen.
 */
final class GbSettingsClickListener implements View.OnClickListener {
    final ProfileActionBarController controller;

    GbSettingsClickListener(ProfileActionBarController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1537062416);
        GB.StartSettings((Activity) this.controller.actionBar);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2093337115, traceId);
    }
}
