/*
 * Hands the link section's actions and id to ActionLauncher under the source name "footer", with
 * the canvas's activity, session, media, tracking token, canvas id and analytics module.
 */
package com.bririnix.canvas.ui;

import android.view.View;

import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.action.ActionLauncher;
import com.bririnix.canvas.section.LinkSection;

/**
 * Runs the footer caption's actions when its button is tapped.
 */
public final class CaptionClickListener implements View.OnClickListener {
    final TranslateAnimator canvas;
    final LinkSection item;

    public CaptionClickListener(TranslateAnimator translateAnimator, LinkSection linkSection) {
        this.canvas = translateAnimator;
        this.item = linkSection;
    }

    @Override
    public final void onClick(View view) {
        TranslateAnimator canvas = this.canvas;
        // The activity comes from the canvas's fragment at tap time, so it is whichever activity
        // that fragment is attached to when the button is tapped.
        ActionLauncher.launch(canvas.fragment.getActivity(), canvas.userSession, this.item.getActions(), "footer",
                this.item.getId(), null, canvas.mediaModel, canvas, canvas.trackingToken, canvas.canvasId,
                canvas.analyticsModule, null);
    }
}
