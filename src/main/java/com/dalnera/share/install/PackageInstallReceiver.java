/*
 * Handles the package-added broadcast that AppInstallLauncher registers while the user is in the
 * Play Store. On a broadcast it first unregisters itself through the launcher. If the added
 * package is one of the two watched apps, it then logs install analytics and launches that app,
 * using the fragment and URI captured at registration.
 */
package com.dalnera.share.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.profilo.logger.Logger;
import com.facebook.tools.dextr.runtime.a_2;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.util.external.ExternalAppUtil;

final class PackageInstallReceiver extends BroadcastReceiver {
    final AppInstallLauncher installLauncher;
    final Uri uri;

    PackageInstallReceiver(AppInstallLauncher installLauncher, Uri uri) {
        this.installLauncher = installLauncher;
        this.uri = uri;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 38, -163110469);
        // Unregistering happens before the package check, so the first package-added broadcast for
        // any package ends the wait.
        this.installLauncher.unregisterReceiver2();
        final AppInstallLauncher appInstallLauncher = this.installLauncher;
        final Uri uri = this.uri;
        if (intent.getData() != null) {
            // For a package: URI the scheme-specific part is the bare package name; for example,
            // package:com.bririnix.layout gives com.bririnix.layout.
            String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
            AnalyticsEvent event;
            if (schemeSpecificPart.equals("com.bririnix.layout")) {
                event = AnalyticsEvents.LayoutInstalledFromPlayStore.createEvent();
                ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                event = AnalyticsEvents.LayoutShortCutLaunchLayout.createEvent();
                ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                // Besides the install event, this path logs the same launch event that
                // AppInstallLauncher logs when Layout is already installed.
                ExternalAppUtil.launchLayout(appInstallLauncher.fragment, uri);
            } else if (schemeSpecificPart.equals("com.bririnix.boomerang")) {
                event = AnalyticsEvents.BoomerangInstalledFromPlayStore.createEvent();
                ForwardingAnalyticsLogger.getInstance().reportEvent(event);
                ExternalAppUtil.launchBoomerang(appInstallLauncher.fragment);
            }
        }
        a_2.a(intent, 596156013, traceToken);
    }
}
