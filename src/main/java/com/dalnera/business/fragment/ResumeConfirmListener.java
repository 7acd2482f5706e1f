package com.dalnera.business.fragment;

import android.content.DialogInterface;

/**
 * The OK of the dialog that confirms resuming a post's promotion: the promotion screen resumes it.
 */
public final class ResumeConfirmListener implements DialogInterface.OnClickListener {
    final MediaPromotionFragment fragment;

    public ResumeConfirmListener(MediaPromotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.resumePromotion();
    }
}
