/*
 * Keeps the user's pinch zoom and drag offset in one matrix that is laid over a fit-and-center
 * transform, and rebuilds the image matrix through applyZoom after every change. Each touch event
 * goes to the scale detector first; drags then move the zoom matrix, but only while zoomed in and
 * no pinch is in progress. A new bitmap drops back to 1x, and a size change rebuilds the fit for
 * the new bounds.
 */
package com.gb;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that the user zooms by pinching (between 1x and 5x) and moves by dragging while
 * zoomed in.
 */
public class TouchImage extends ImageView {
    /**
     * Bounds for scale; 1x is the fitted, centered image and is also the level at which dragging
     * stops.
     */
    static final float MIN_SCALE = 1f;
    static final float MAX_SCALE = 5f;

    /**
     * Only the user's zoom and offset, in view pixels; the fit transform is added in applyZoom.
     */
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Tracks the total scale of zoom, so each pinch step can be clamped without reading it back
     * from the matrix.
     */
    float scale = MIN_SCALE;
    private float lastX;
    private float lastY;

    public TouchImage(Context context) {
        this(context, null);
    }

    public TouchImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total, then applies only the step that reaches it: at 4x a factor
                // of 1.5 would give 6x, so target is 5 and factor is 5 / 4 = 1.25.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, TouchImage.this.scale * detector.getScaleFactor()));
                float factor = target / TouchImage.this.scale;
                TouchImage.this.scale = target;
                TouchImage.this.zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // At 1x this also drops any offset left from dragging, so the image snaps back to
                // its fitted place.
                if (target == MIN_SCALE) {
                    TouchImage.this.zoom.reset();
                }
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see every event, including downs and ups, to track the pinch's
        // pointers.
        this.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastX = event.getX();
                this.lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No panning during a pinch, where the focus moves as the fingers do.
                if (this.scale > MIN_SCALE && !this.scaleDetector.isInProgress()) {
                    this.zoom.postTranslate(event.getX() - this.lastX, event.getY() - this.lastY);
                    applyZoom();
                }
                // Updated on every move, panned or not, so the first drag after a pinch does not
                // jump by the distance the fingers moved.
                this.lastX = event.getX();
                this.lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true keeps the moves and ups of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so it is rebuilt here.
        applyZoom();
    }

    @Override
    public void setImageBitmap(android.graphics.Bitmap bm) {
        super.setImageBitmap(bm);
        // A new image starts fitted, with no zoom or offset.
        this.scale = MIN_SCALE;
        this.zoom.reset();
        applyZoom();
    }

    /** Fits the image in the view, then applies the user's zoom and offset on top. */
    void applyZoom() {
        // Before layout or without an image there is nothing to fit; onSizeChanged and
        // setImageBitmap call this again later.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float dw = getDrawable().getIntrinsicWidth();
        float dh = getDrawable().getIntrinsicHeight();
        Matrix matrix = new Matrix();
        // A drawable with no intrinsic size gets no fit, only the user's zoom.
        if (dw > 0 && dh > 0) {
            // A 1000x500 image in a 500x800 view gives fit = min(0.5, 1.6) = 0.5, drawn 500x250
            // and moved down by (800 - 250) / 2 = 275.
            float fit = Math.min(getWidth() / dw, getHeight() / dh);
            matrix.setScale(fit, fit);
            matrix.postTranslate((getWidth() - dw * fit) / 2f, (getHeight() - dh * fit) / 2f);
        }
        // postConcat runs the zoom after the fit, so pinch focus points and drag deltas stay in
        // view pixels.
        matrix.postConcat(this.zoom);
        setImageMatrix(matrix);
    }
}
