package com.bririnix.feed.ui.binders;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.ui.gestures.PinchGestureDetector;
import com.dalnera.ui.gestures.PinchGestureListener;

/**
 * Turns the touches on a carousel page into taps and pinch zooms. While a pinch runs the image is
 * scaled around the fingers' focus (1x to MAX_SCALE) inside its frame; when the fingers lift it
 * springs back to 1x and the callback hears the end and the reset.
 */
public final class MediaZoomController implements PinchGestureListener {
    static final float MAX_SCALE = 3.0f;
    /** The action reported when a zoom starts. */
    static final String ZOOM_ACTION = "zoom";

    private final ZoomGestureCallback callback;
    private final View image;
    private final ViewGroup frame;
    private final FeedItem item;
    private final GestureDetector tapDetector;
    private final PinchGestureDetector pinchDetector;
    private float scale = 1.0f;
    private boolean zooming;
    private boolean frameClipped = true;

    public MediaZoomController(Context context, ZoomGestureCallback callback, View image, ViewGroup frame, FeedItem item) {
        this.callback = callback;
        this.image = image;
        this.frame = frame;
        this.item = item;
        this.tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                MediaZoomController.this.callback.onSingleTap(event);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                MediaZoomController.this.callback.onDoubleTap();
                return true;
            }
        });
        this.pinchDetector = new PinchGestureDetector(context);
        this.pinchDetector.listeners.add(this);
    }

    /** Returns true while a zoom holds the touch stream, so the pager and the list stay still. */
    public boolean onTouchEvent(MotionEvent event) {
        this.pinchDetector.detector.onTouchEvent(event);
        if (!this.zooming) {
            this.tapDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (this.zooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onPinchEnd();
        }
        return this.zooming;
    }

    @Override
    public boolean onPinchStart(PinchGestureDetector detector) {
        // A page that is not laid out yet (or a media without an image) does not zoom.
        if (this.item == null || this.image.getWidth() == 0 || this.image.getHeight() == 0) {
            return false;
        }
        this.zooming = true;
        this.scale = 1.0f;
        this.image.setPivotX(detector.detector.getFocusX());
        this.image.setPivotY(detector.detector.getFocusY());
        // The image may grow past its frame while zoomed.
        this.frameClipped = this.frame.getClipChildren();
        this.frame.setClipChildren(false);
        this.callback.onPinchStart(detector);
        this.callback.onZoomBegin(this.scale);
        this.callback.onAction(ZOOM_ACTION);
        return true;
    }

    @Override
    public boolean onPinch(PinchGestureDetector detector) {
        if (!this.zooming) {
            return false;
        }
        this.scale = Math.max(1.0f, Math.min(MAX_SCALE, this.scale * detector.detector.getScaleFactor()));
        this.image.setScaleX(this.scale);
        this.image.setScaleY(this.scale);
        this.callback.onZoomUpdate(this.scale);
        return true;
    }

    @Override
    public void onPinchEnd() {
        if (!this.zooming) {
            return;
        }
        this.zooming = false;
        float endScale = this.scale;
        this.scale = 1.0f;
        this.image.setScaleX(1.0f);
        this.image.setScaleY(1.0f);
        this.frame.setClipChildren(this.frameClipped);
        this.callback.onZoomEnd(endScale);
        this.callback.onReset();
    }
}
