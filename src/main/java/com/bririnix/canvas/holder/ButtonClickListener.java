/*
 * Runs a button block's action items on a tap, passing ActionLauncher.launch the block's id, the
 * source name "button", and the activity, session, models, tracking token, canvas id and analytics
 * module that the TranslateAnimator holds.
 */
package com.bririnix.canvas.holder;

import android.view.View;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.action.ActionLauncher;
import com.bririnix.canvas.core.data.block.ButtonBlock;

/**
 * Runs a canvas button's actions when it is tapped.
 */
public final class ButtonClickListener implements View.OnClickListener {
    final TranslateAnimator canvas;
    final ButtonBlock item;

    public ButtonClickListener(TranslateAnimator translateAnimator, ButtonBlock buttonBlock) {
        this.canvas = translateAnimator;
        this.item = buttonBlock;
    }

    @Override
    public final void onClick(View view) {
        // getActions is read on each tap, so the launched items are whatever the block returns at
        // that moment.
        TranslateAnimator canvas = this.canvas;
        ActionLauncher.launch(canvas.fragment.getActivity(), canvas.userSession, this.item.getActions(), "button",
                this.item.getId(), null, canvas.mediaModel, canvas, canvas.trackingToken, canvas.canvasId,
                canvas.analyticsModule, null);
    }
}
