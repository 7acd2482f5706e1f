package com.dalnera.common.api.link.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalnera.common.core.intent.launch.IntentLauncher;

/**
 * Opens links outside the app (in the browser or the app that handles them).
 */
public final class LinkLauncher {
    public static final LinkLauncher INSTANCE = new LinkLauncher();

    private LinkLauncher() {
    }

    /** Starts the intent of a link; false when no app can open it. */
    public static boolean launchIntent(Intent intent, Context context) {
        return IntentLauncher.startExternalActivity(intent, context);
    }

    public static boolean launchUri(Uri uri, Context context) {
        return launchIntent(new Intent(Intent.ACTION_VIEW, uri), context);
    }

    public static boolean open(Uri uri, Fragment fragment) {
        return launchUri(uri, fragment.getActivity());
    }
}
