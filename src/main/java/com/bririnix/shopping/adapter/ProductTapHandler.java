package com.bririnix.shopping.adapter;

import android.view.ViewParent;

import com.bririnix.shopping.destination.FeedProductActions;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.touch.ZoomGestureListener;

/**
 * Pinch-to-zoom on a product image: the image's frame grows with the pinch (up to MAX_SCALE, around
 * the pinch's focus) while the product screen's list and pager hold still, and springs back when
 * the fingers lift.
 */
final class ProductTapHandler implements ZoomGestureListener {
    static final float MAX_SCALE = 3.0f;
    private static final long RESET_DURATION_MS = 200L;

    /** The product screen the image belongs to. */
    final FeedProductActions listener;
    final MediaFrameLayout frame;
    private float scale = 1.0f;

    ProductTapHandler(FeedProductActions listener, MediaFrameLayout frame) {
        this.listener = listener;
        this.frame = frame;
    }

    @Override
    public final boolean onScaleBegin(ZoomGestureDetector detector) {
        ViewParent parent = this.frame.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        this.frame.animate().cancel();
        this.frame.setPivotX(detector.scaleDetector.getFocusX() - this.frame.getLeft());
        this.frame.setPivotY(detector.scaleDetector.getFocusY() - this.frame.getTop());
        this.scale = 1.0f;
        return true;
    }

    @Override
    public final boolean onScale(ZoomGestureDetector detector) {
        this.scale = Math.max(1.0f, Math.min(MAX_SCALE, this.scale * detector.scaleDetector.getScaleFactor()));
        this.frame.setScaleX(this.scale);
        this.frame.setScaleY(this.scale);
        return true;
    }

    @Override
    public final void onScaleEnd() {
        this.scale = 1.0f;
        this.frame.animate().scaleX(1.0f).scaleY(1.0f).setDuration(RESET_DURATION_MS).start();
        ViewParent parent = this.frame.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }
}
