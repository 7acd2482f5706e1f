/*
 * Dismisses the dialog when the 200 ms fade-out ends. Dismissing does not run onCancel, so no
 * failed load is logged.
 */
package com.bririnix.explore.viewer;

import android.animation.Animator;

import com.dalnera.ui.widget.base.SimpleAnimatorListener;

public final class DismissAnimatorListener extends SimpleAnimatorListener {

    final LoadingDialog loadingDialog;

    public DismissAnimatorListener(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.loadingDialog.dialog.dismiss();
    }
}
