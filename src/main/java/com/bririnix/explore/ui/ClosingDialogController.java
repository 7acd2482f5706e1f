/*
 * Builds a full-screen, non-cancelable dialog with a foreground and a background view and prepares
 * one ViewPropertyAnimator for each. Both start with a linear 100 ms setup; the foreground one
 * carries ClamshellEnterAnimatorListener, which on end pops the back stack and swaps in the 250 ms
 * collapse and fade. No animation is started here; this class only configures the animators.
 */
package com.bririnix.explore.ui;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.bririnix.android.R;

public final class ClosingDialogController {
    public final Dialog dialog;
    final Activity activity;
    final FragmentManager fragmentManager;
    public final ViewPropertyAnimator foregroundAnimator;
    final ViewPropertyAnimator backgroundAnimator;
    private final View background;
    private final View foreground;

    public ClosingDialogController(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.dialog = new Dialog(this.activity, R.style.IgDialogFull);
        this.dialog.setContentView(R.layout.explore_event_viewer_closing_dialog);
        this.dialog.setCancelable(false);
        // The translucent status flag lets the dialog's window draw under the status bar.
        this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.foreground = this.dialog.findViewById(R.id.animated_foreground);
        this.background = this.dialog.findViewById(R.id.animated_background);
        this.foregroundAnimator = this.foreground.animate().setInterpolator(new LinearInterpolator()).setDuration(100).setListener(new ClamshellEnterAnimatorListener(this));
        this.backgroundAnimator = this.background.animate().setInterpolator(new LinearInterpolator()).setDuration(100);
    }
}
