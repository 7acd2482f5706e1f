package com.bririnix.reels.dialog;

import android.content.DialogInterface;

/** The dismiss listener of the hide-ad reasons dialog: tells its HideAdOptions. */
final class HideAdDismissListener implements DialogInterface.OnDismissListener {
    final HideAdOptions options;

    HideAdDismissListener(HideAdOptions options) {
        this.options = options;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        options.onDismissed();
    }
}
