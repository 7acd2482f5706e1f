package com.dalnera.deeplink.handlers;

import android.net.Uri;

/**
 * Carries out the deep link of a promotion's action (HandlerFactory makes one per action type).
 */
public interface UriHandler {
    void handle(Uri uri);
}
