package com.dalnera.common.net.uri.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens a link in whatever app handles it (this app for its own links, else a browser).
 */
public final class UriHandler {
    private static final String TAG = "UriHandler";

    private UriHandler() {
    }

    /** Returns false when no app on the device opens the link. */
    public static boolean open(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No app opens " + uri, e);
            return false;
        }
    }
}
