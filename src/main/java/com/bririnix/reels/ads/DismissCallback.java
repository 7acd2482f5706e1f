/*
 * When the dialog is dismissed, calls resetTapState on the viewer fragment held in the AdsContext;
 * if no fragment is set, nothing happens.
 */
package com.bririnix.reels.ads;

import android.content.DialogInterface;

final class DismissCallback implements DialogInterface.OnDismissListener
{
    final AdsContext adDialog;

    DismissCallback(final AdsContext adDialog) {
        this.adDialog = adDialog;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        if (this.adDialog.fragment != null) {
            this.adDialog.fragment.resetTapState();
        }
    }
}
