package com.dalnera.common.http.web.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalnera.common.intent.SecureIntents;

/**
 * Opens web addresses in the device's browser, an app other than this one.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    /** Whether a browser was started for the address. */
    public static boolean openUrl(Uri uri, Context context) {
        return SecureIntents.external().launch(new Intent(Intent.ACTION_VIEW, uri), context);
    }

    public static boolean open(Uri uri, Fragment fragment) {
        return fragment.getContext() != null && openUrl(uri, fragment.getContext());
    }
}
