package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.touch.ZoomGestureListener;

/**
 * Turns the touch events of a feed item into taps and pinch zooms. While a zoom runs the content
 * view is scaled around the fingers' focus (1x to MAX_SCALE) and the root view's background dims
 * as the scale grows; the content springs back to 1x when the fingers lift.
 */
public final class GestureDispatcher implements ZoomGestureListener {
    static final float MAX_SCALE = 3.0F;

    private final GestureCallbacks callbacks;
    private final View contentView;
    private final View rootView;
    private final FeedItem feedItem;
    private final GestureDetector tapDetector;
    private final ZoomGestureDetector zoomDetector;
    private float scale = 1.0F;
    private boolean zooming;

    public GestureDispatcher(Context context, GestureCallbacks callbacks, View contentView, View rootView, FeedItem feedItem) {
        this.callbacks = callbacks;
        this.contentView = contentView;
        this.rootView = rootView;
        this.feedItem = feedItem;
        this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                GestureDispatcher.this.callbacks.onTap();
                return true;
            }
        });
        this.zoomDetector = new ZoomGestureDetector(context);
        this.zoomDetector.listeners.add(this);
    }

    /** Returns true while a zoom holds the touch stream, so the list does not scroll. */
    public boolean handleTouchEvent(MotionEvent event) {
        this.callbacks.onTouch(event);
        this.zoomDetector.scaleDetector.onTouchEvent(event);
        if (!this.zooming) {
            this.tapDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (this.zooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onScaleEnd();
        }
        return this.zooming;
    }

    @Override
    public boolean onScaleBegin(ZoomGestureDetector detector) {
        if (this.contentView.getWidth() == 0 || this.contentView.getHeight() == 0) {
            this.callbacks.onError("zoom on an item that is not laid out: " + this.feedItem.getId());
            return false;
        }
        this.zooming = true;
        this.scale = 1.0F;
        this.contentView.setPivotX(detector.scaleDetector.getFocusX());
        this.contentView.setPivotY(detector.scaleDetector.getFocusY());
        this.callbacks.onGestureStarted();
        this.callbacks.onGesture(detector);
        return true;
    }

    @Override
    public boolean onScale(ZoomGestureDetector detector) {
        this.scale = Math.max(1.0F, Math.min(MAX_SCALE, this.scale * detector.scaleDetector.getScaleFactor()));
        apply(this.scale);
        return true;
    }

    @Override
    public void onScaleEnd() {
        if (!this.zooming) {
            return;
        }
        this.zooming = false;
        this.scale = 1.0F;
        apply(1.0F);
    }

    private void apply(float value) {
        this.contentView.setScaleX(value);
        this.contentView.setScaleY(value);
        // The background is clear at 1x and fully dimmed at MAX_SCALE.
        float alpha = (value - 1.0F) / (MAX_SCALE - 1.0F);
        if (this.rootView.getBackground() != null) {
            this.rootView.getBackground().setAlpha((int) (alpha * 255));
        }
        this.callbacks.onScaleXChanged(value);
        this.callbacks.onScaleYChanged(value);
        this.callbacks.onAlphaChanged(alpha);
    }
}
