package com.bririnix.canvas.ui;

import android.view.View;

import com.bririnix.canvas.TranslateAnimator;

/**
 * The canvas header's back button: slides the canvas closed.
 */
public final class HeaderBackClickListener implements View.OnClickListener {
    private final TranslateAnimator canvas;

    public HeaderBackClickListener(TranslateAnimator canvas) {
        this.canvas = canvas;
    }

    @Override
    public void onClick(View view) {
        canvas.close();
    }
}
