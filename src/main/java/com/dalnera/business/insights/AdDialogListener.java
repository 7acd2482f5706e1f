package com.dalnera.business.insights;

import android.content.DialogInterface;

/**
 * Handles a pick in a business card's menu (see {@link AdDialogBuilder}): the menu closes and the
 * builder's callback gets the reason the card is hidden.
 */
public final class AdDialogListener implements DialogInterface.OnClickListener {
    final AdDialogBuilder builder;

    public AdDialogListener(AdDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.builder.callback != null) {
            this.builder.callback.setHideReason(this.builder.getReason(which));
        }
    }
}
