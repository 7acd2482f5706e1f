package com.bririnix.tilt.view;

import android.view.ViewTreeObserver;

import com.dalnera.common.ui.widget.imageview.IgImageView;

/**
 * Places a tilting image once its view is laid out (before its first draw), then removes itself.
 */
public final class TiltPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final TiltController controller;
    private final IgImageView imageView;

    public TiltPreDrawListener(TiltController controller, IgImageView imageView) {
        this.controller = controller;
        this.imageView = imageView;
    }

    @Override
    public boolean onPreDraw() {
        if (this.imageView.getHeight() == 0) {
            return true;
        }
        this.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.controller.apply(this.imageView);
        return true;
    }
}
