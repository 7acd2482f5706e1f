package com.bririnix.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bririnix.inappbrowser.c.InAppBrowserLauncher;
import com.bririnix.sponsored.CtaType;
import com.dalnera.model.mediatype.AdDestinationType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a link outside the app's own screens: with whatever on the device handles it (a VIEW
 * intent), web pages of ads in the browser with the ad's cookies and extras.
 */
public class UriLauncher {
    public static final UriLauncher instance = new UriLauncher();

    /** Whether something on the device can open the link. */
    public static boolean canOpen(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean canHandle(Context context, String uri) {
        return canOpen(context, uri);
    }

    /** Opens the link; false when nothing on the device can. */
    public static boolean open(Context context, Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean open(Context context, String uri) {
        return !TextUtils.isEmpty(uri) && open(context, Uri.parse(uri));
    }

    public static boolean open(Uri uri, Fragment fragment) {
        return open(fragment.getActivity(), uri);
    }

    public static boolean launch(Uri uri, Context context) {
        return open(context, uri);
    }

    public static boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public boolean openUri(Uri uri, Context context) {
        return open(context, uri);
    }

    /**
     * Opens where an ad sends the viewer: a web page in the browser, told which ad it came from
     * (mediaId, carousel index) and given the ad's cookies and extras; any other destination
     * (store, deep link, phone, map) with whatever handles its link.
     */
    public static boolean launch(Context context, UserSession session, String url, AdDestinationType type, CtaType ctaType, String mediaId, int carouselIndex, List<String> adCookies, String webExtras) {
        if (type != AdDestinationType.AD_DESTINATION_WEB) {
            return open(context, url);
        }
        if (adCookies == null && webExtras == null) {
            InAppBrowserLauncher browser = new InAppBrowserLauncher(context, session, url, ctaType);
            browser.config.referrer = mediaId;
            return browser.launch();
        }
        if (TextUtils.isEmpty(url) || context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("BrowserLiteIntent.EXTRA_REFERRER", mediaId);
        intent.putExtra("BrowserLiteIntent.EXTRA_USER_ID", session != null ? session.userId : null);
        intent.putExtra("BrowserLiteIntent.EXTRA_CTA_TYPE", ctaType != null ? ctaType.name() : null);
        intent.putExtra("BrowserLiteIntent.EXTRA_CAROUSEL_INDEX", carouselIndex);
        intent.putStringArrayListExtra("BrowserLiteIntent.EXTRA_AD_COOKIES", adCookies == null ? null : new ArrayList<>(adCookies));
        intent.putExtra("BrowserLiteIntent.EXTRA_WEB_EXTRAS", webExtras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openUrl(Context context, UserSession session, String url, AdDestinationType type, CtaType ctaType, String mediaId, int carouselIndex, List<String> adCookies, String webExtras) {
        return launch(context, session, url, type, ctaType, mediaId, carouselIndex, adCookies, webExtras);
    }

    /** The same, for the user of a session holder (as the React screens hand it). */
    public static boolean openUrl(Context context, UserSessionManager sessionManager, String url, AdDestinationType type, CtaType ctaType, String mediaId, int carouselIndex, List<String> adCookies, String webExtras) {
        return openUrl(context, UserSessionProvider.getUserSession(sessionManager), url, type, ctaType, mediaId, carouselIndex, adCookies, webExtras);
    }
}
