/*
 * Ends the closing sequence: when the foreground collapse finishes it dismisses the dialog, and
 * also finishes the activity when that is a UrlHandlerActivity.
 */
package com.bririnix.explore.ui;

import android.animation.Animator;

import com.bririnix.url.UrlHandlerActivity;
import com.dalnera.ui.widget.base.SimpleAnimatorListener;

final class ClamshellExitAnimatorListener extends SimpleAnimatorListener {
    final ClosingDialogController dialogController;

    ClamshellExitAnimatorListener(ClosingDialogController closingDialogController) {
        super();
        this.dialogController = closingDialogController;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.dialogController.dialog.dismiss();
        // Only a UrlHandlerActivity host is finished; any other activity stays open with the
        // dialog gone.
        if (this.dialogController.activity instanceof UrlHandlerActivity) {
            this.dialogController.activity.finish();
        }
    }
}
