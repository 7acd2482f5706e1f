package com.bririnix.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.sponsored.CtaType;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

/**
 * Opens a link for the user: in the app that handles its app link when one is installed, else the
 * web address in the browser (InAppBrowserLauncher), tagged with the screen and entry point the
 * tap came from.
 */
public final class InAppBrowser {
    private InAppBrowser() {
    }

    /**
     * @param entryPoint   what the tap was (sent to the browser as the referrer unless one is given)
     * @param preferBrowser true to open the web address even when an app could take the app link
     * @param appLink      a link into another app (such as "fb://feed"), or null
     * @return whether something opened the link
     */
    public static boolean open(Context context, UserSession session, AnalyticsSession source, String entryPoint, String url,
                               boolean preferBrowser, String appLink, String title, String referrer) {
        if (!preferBrowser && appLink != null && context != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                // No app takes the link: the web address opens instead.
            }
        }
        InAppBrowserLauncher launcher = new InAppBrowserLauncher(context, session, url, CtaType.UNKNOWN);
        launcher.params.title = title;
        launcher.params.referrer = referrer != null ? referrer : entryPoint;
        launcher.params.moduleName = source != null ? source.getModuleName() : null;
        return launcher.launch();
    }
}
