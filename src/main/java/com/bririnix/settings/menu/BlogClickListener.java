/*
 * Opens the blog home page in a browser through BrowserLauncher, with the settings fragment as the
 * host it launches from.
 */
package com.bririnix.settings.menu;

import android.net.Uri;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.http.web.browser.BrowserLauncher;

final class BlogClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    BlogClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1388667333);
        // The address goes to Uri.parse as written, with no UrlHelper.buildUrl step, unlike the
        // help center row.
        BrowserLauncher.open(Uri.parse("http://blog.dalnera.com/"), this.settingsFragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1968903600, traceId);
    }
}
