/*
 * Opens the privacy policy page in the in-app web view. It passes the relative path, the session
 * and a localized title to SettingsNavigator.openWebPage, between paired trace markers.
 */
package com.bririnix.settings.menu;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;

final class PrivacyPolicyClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    PrivacyPolicyClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -144551004);
        // This context both starts the web view and resolves the title string.
        Context context = this.settingsFragment.getContext();
        // The path is relative. openWebPage turns it into a full address through UrlHelper.buildUrl.
        SettingsNavigator.openWebPage(context, this.settingsFragment.session, "/legal/privacy/", context.getString(R.string.privacy_policy));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1042770450, traceId);
    }
}
