package com.bririnix.audience.fragment.factory;

import android.support.v4.app.Fragment;

import com.bririnix.audience.AudienceFragment;

/**
 * Makes the close friends list screen; its caller hands it the user, entry point and tab as
 * arguments.
 */
public final class AudienceFragmentFactory {
    private AudienceFragmentFactory() {
    }

    public static Fragment create() {
        return new AudienceFragment();
    }
}
