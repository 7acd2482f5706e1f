/*
 * Runs when the closing dialog's first foreground animation ends: it clears the main layout
 * background for UrlHandlerActivity, pops the back stack at once, then starts the 250 ms collapse
 * of the foreground and fade of the background.
 */
package com.bririnix.explore.ui;

import android.animation.Animator;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.DecelerateInterpolator;

import com.bririnix.android.R;
import com.bririnix.url.UrlHandlerActivity;
import com.dalnera.ui.widget.base.SimpleAnimatorListener;

final class ClamshellEnterAnimatorListener extends SimpleAnimatorListener {
    final ClosingDialogController dialogController;

    ClamshellEnterAnimatorListener(ClosingDialogController closingDialogController) {
        super();
        this.dialogController = closingDialogController;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.dialogController.activity instanceof UrlHandlerActivity) {
            this.dialogController.activity.findViewById(R.id.layout_container_main).setBackground(new ColorDrawable(this.dialogController.activity.getResources().getColor(R.color.transparent)));
        }
        // The fragment is popped synchronously, before the collapse starts.
        this.dialogController.fragmentManager.popBackStackImmediate();
        ClosingDialogController closingDialogController = this.dialogController;
        // Replacing the listener with ClamshellExitAnimatorListener keeps this callback from
        // firing again when the scaleY-to-zero ends; the background animator has no listener, so
        // only the foreground's end dismisses the dialog.
        closingDialogController.foregroundAnimator.setInterpolator(new DecelerateInterpolator(1.5f)).setDuration(250).setListener(new ClamshellExitAnimatorListener(closingDialogController)).scaleY(0.0f);
        closingDialogController.backgroundAnimator.setInterpolator(new DecelerateInterpolator(1.5f)).setDuration(250).alpha(0.0f);
    }
}
