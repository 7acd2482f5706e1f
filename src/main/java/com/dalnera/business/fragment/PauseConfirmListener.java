package com.dalnera.business.fragment;

import android.content.DialogInterface;

/**
 * The OK of the dialog that confirms pausing a post's promotion: the promotion screen pauses it.
 */
public final class PauseConfirmListener implements DialogInterface.OnClickListener {
    final MediaPromotionFragment fragment;

    public PauseConfirmListener(MediaPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.pausePromotion();
    }
}
