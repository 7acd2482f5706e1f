package com.bririnix.feed.navigation;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Starts an activity on behalf of a fragment (such as the modal activity that shows another
 * screen), so that the result, if any, comes back to that fragment.
 */
public final class FragmentIntentLauncher {
    private FragmentIntentLauncher() {
    }

    public static void start(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }
}
