package com.bririnix.audience.fragment.factory;

import android.support.v4.app.Fragment;

import com.bririnix.audience.SmallMediaRowHelper;

/**
 * Makes the close friends list screen; its caller hands it the user, entry point and tab as
 * arguments.
 */
public final class AudienceFragmentFactory {
    private AudienceFragmentFactory() {
    }

    /** The close friends home, where the list is edited (its members and the suggestions on two tabs). */
    public static Fragment create() {
        return new SmallMediaRowHelper();
    }
}
