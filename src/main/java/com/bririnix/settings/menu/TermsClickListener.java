/*
 * Opens the terms of service page in the in-app web view through SettingsNavigator.openWebPage,
 * with the session and a localized title, between paired trace markers.
 */
package com.bririnix.settings.menu;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;

final class TermsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    TermsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -800621621);
        // This context both starts the web view and resolves the title string.
        Context context = this.settingsFragment.getContext();
        // The path is relative. openWebPage turns it into a full address through UrlHelper.buildUrl.
        SettingsNavigator.openWebPage(context, this.settingsFragment.session, "/legal/terms/", context.getString(R.string.terms_of_service));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1502862120, traceId);
    }
}
