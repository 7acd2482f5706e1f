/*
 * Opens the about-ads page from the settings screen. It first logs a navigation event against the
 * hosting activity, then passes a relative path and a localized title to
 * SettingsNavigator.openWebPage, which starts the web view.
 */
package com.bririnix.settings.menu;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.analytics.navigation.NavigationLogger;

final class AdsInfoClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    AdsInfoClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The id returned here is passed to the closing Logger.a call, so the two markers bracket
        // the whole handler.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -578509497);
        NavigationLogger.logNavigation(this.settingsFragment.getActivity(), "about_ads");
        // The same context starts the web view and resolves the title string.
        Context context = this.settingsFragment.getContext();
        // The path is relative. openWebPage turns it into a full address through UrlHelper.buildUrl.
        SettingsNavigator.openWebPage(context, this.settingsFragment.session, "/xwoiynko", context.getString(R.string.about_ads));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 896846083, traceId);
    }
}
