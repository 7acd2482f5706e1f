package com.dalnera.ui.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** Closes the progress dialog that a screen showed under {@link ProgressDialogFragment#TAG}. */
public final class ProgressDialogHelper {
    private ProgressDialogHelper() {
    }

    /** Dismisses the progress dialog of the fragment manager, if one shows. */
    public static void dismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(ProgressDialogFragment.TAG);
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismiss(true);
        }
    }
}
