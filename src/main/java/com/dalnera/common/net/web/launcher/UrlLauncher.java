package com.dalnera.common.net.web.launcher;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalnera.common.platform.launch.ActivityLauncher;

/**
 * Opens a web address in the browser, from a screen.
 */
public final class UrlLauncher {
    private UrlLauncher() {
    }

    /** Returns false when the screen is gone or no browser can open the address. */
    public static boolean openUri(Uri uri, Fragment fragment) {
        if (fragment.getActivity() == null) {
            return false;
        }
        return ActivityLauncher.instance.startActivity(new Intent(Intent.ACTION_VIEW, uri), null, fragment.getActivity());
    }
}
