/*
 * Runs when the user confirms discarding unsaved changes. It cancels any pending URL validation
 * request, clears the fragment's in-flight flag and holder, then goes back.
 */
package com.bririnix.reels.fragment;

import android.content.DialogInterface;

final class DiscardChangesListener implements DialogInterface.OnClickListener {
    final BackPressClickListener parent;

    DiscardChangesListener(BackPressClickListener backPressClickListener) {
        this.parent = backPressClickListener;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        ReelMoreOptionsFragment reelSettingsFragment = this.parent.fragment;
        // validateRequest stays null until a validation request is stored, as
        // ValidateUrlClickListener does.
        if (reelSettingsFragment.validateRequest != null) {
            reelSettingsFragment.validateRequest.operation.cancellable.cancel();
        }
        reelSettingsFragment.requestInFlight = false;
        reelSettingsFragment.holder = null;
        reelSettingsFragment.getActivity().onBackPressed();
    }
}
