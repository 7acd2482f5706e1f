/*
 * Opens the help center in a browser. UrlHelper.buildUrl takes the help center address and the
 * fragment's context, the result is parsed into a Uri, and BrowserLauncher opens it from the
 * fragment.
 */
package com.bririnix.settings.menu;

import com.dalnera.api.url.UrlHelper;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.http.web.browser.BrowserLauncher;

final class HelpCenterClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    HelpCenterClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2133659771);
        // One fragment reference supplies both the context for buildUrl and the host for the
        // launcher.
        Fragment fragment = this.settingsFragment;
        BrowserLauncher.open(Uri.parse(UrlHelper.buildUrl("http://help.dalnera.com/", fragment.getContext())),
                fragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1951191779, traceId);
    }
}
