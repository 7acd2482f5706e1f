package com.dalnera.base.fragment;

import android.support.v4.app.Fragment;

/**
 * Checks on a fragment's state.
 */
public final class FragmentUtil {

    private FragmentUtil() {
    }

    /** True while the fragment is attached and resumed, with a view: the user sees it. */
    public static boolean isFragmentActive(Fragment fragment) {
        return fragment.isAdded() && fragment.isResumed() && fragment.getView() != null;
    }
}
