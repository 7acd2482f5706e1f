/*
 * Opens the app language settings screen by pushing the fragment from MediaNavigationFactory onto
 * the stored FragmentManager's back stack. The link URI is not read.
 */
package com.dalnera.deeplink.handlers;

import android.net.Uri;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

public final class SettingsScreenHandler
implements UriHandler {
    /**
     * Holds a FragmentManager, not an activity, and it is fixed when the handler is constructed.
     */
    private final FragmentManager activity;

    public SettingsScreenHandler(FragmentManager activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(Uri uri) {
        BackStackRequest backStackRequest = new BackStackRequest(this.activity);
        backStackRequest.fragment = MediaNavigationFactory.instance.createAppLanguageSettingsFragment();
        backStackRequest.commit(BackStackTransition.PUSH);
    }
}
