package com.dalnera.deeplink.handlers;

import android.net.Uri;

import java.util.Locale;

/**
 * What the link of a promotion's button asks the app to do. An app link names it by its host
 * (ig://request_turn_on_push); a web link is a WEB_SITE.
 */
public enum DeepLinkAction {
    NONE,
    REQUEST_CLAIM_FB_PAGE,
    REQUEST_APP_LANGUAGE_SETTING,
    OPEN_PLAY_STORE_LINK,
    REQUEST_DATA_SAVER_MODE_SETTING,
    REQUEST_ZERO_VIDEO_SETTING,
    REQUEST_TURN_ON_SMS,
    REQUEST_TURN_ON_PUSH,
    WEB_SITE,
    REQUEST_ARBITRARY_API,
    HANDLED_EXTERNAL_URL,
    REQUEST_GDPR_CONSENTS,
    REQUEST_CONFIRM_PHONE_NUMBER,
    ADD_PHONE_NUMBER,
    REQUEST_CONFIRM_EMAIL,
    REQUEST_CHANGE_EMAIL;

    public static DeepLinkAction fromUri(Uri uri) {
        if (uri == null || uri.getScheme() == null) {
            return NONE;
        }
        String scheme = uri.getScheme().toLowerCase(Locale.US);
        if (scheme.equals("http") || scheme.equals("https")) {
            return WEB_SITE;
        }
        String host = uri.getHost();
        if (host == null) {
            return NONE;
        }
        try {
            return valueOf(host.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return NONE;
        }
    }
}
