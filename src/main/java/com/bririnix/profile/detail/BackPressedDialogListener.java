/*
 * Answers the yes button of the unsaved-changes dialog by triggering the activity's back
 * navigation; the which argument is ignored.
 */
package com.bririnix.profile.detail;

import android.content.DialogInterface;

final class BackPressedDialogListener implements DialogInterface.OnClickListener {
    final BackClickListener parent;

    BackPressedDialogListener(BackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.parent.fragment.getActivity().onBackPressed();
    }
}
