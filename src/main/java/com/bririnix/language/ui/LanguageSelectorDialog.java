package com.bririnix.language.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.settings.language.LanguageDialogFragment;

/**
 * The language picker as the sign-up screens open it: the settings' language dialog, shown for a
 * target fragment.
 */
public final class LanguageSelectorDialog {
    private final LanguageDialogFragment dialog = new LanguageDialogFragment();

    public void setTargetFragment(Fragment fragment, int requestCode) {
        dialog.setTargetFragment(fragment, requestCode);
    }

    public void showDialog(FragmentManager fragmentManager, String tag) {
        dialog.show(fragmentManager, tag);
    }

}
