/*
 * Tracks a two-finger gesture from a MotionEvent stream and calls PinchListener.onPinch on each
 * multi-pointer move while a pinch is active. Each event computes the pointers' average position
 * and a span from their spread plus a smoothed touch size. A pinch starts once the span reaches
 * minSpan and the vector between two pointers has turned more than rotationThreshold degrees. The
 * focus fields hold that two-pointer vector, not a position, and getRotationDegrees compares the
 * current and previous vectors. Up or cancel clears the touch-size state.
 */
package com.dalnera.ui.touch;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bririnix.android.R;

public final class TouchScaleDetector {
    private final PinchListener listener;
    private final int minSpan;
    private final int rotationThreshold;
    private final int minTouchMajor;

    /**
     * Despite their names, the focus pairs hold the x/y vector from one pointer to another.
     * prevDelta is set only when the set of pointers changes, so the start check measures rotation
     * from that moment.
     */
    private float focusX;
    private float focusY;
    private float prevFocusX;
    private float prevFocusY;
    private float prevDeltaX;
    private float prevDeltaY;
    private float spanX;
    private float spanY;
    /**
     * NaN means no touch-major sample has been taken since the last up or cancel.
     */
    private float touchMajorMax = Float.NaN;
    private float touchMajorMin = Float.NaN;

    private float avgTouchMajor = Float.NaN;
    /**
     * The sign (-1, 0 or 1) of the last sample relative to avgTouchMajor. lastTouchTime is when
     * that sign last changed.
     */
    private int touchMajorTrend;
    private long lastTouchTime;

    private boolean inProgress;

    public TouchScaleDetector(Context context, PinchListener listener) {
        this.listener = listener;

        this.rotationThreshold = 3;

        final Resources resources = context.getResources();
        this.minTouchMajor = resources.getDimensionPixelSize(R.dimen.config_minScalingTouchMajor);
        this.minSpan = resources.getDimensionPixelSize(R.dimen.config_minScalingSpan);
    }

    /**
     * Called from onPinch, this gives the angle from the previous move's vector to the current
     * one, because prevFocus is updated only after the listener returns.
     */
    public final float getRotationDegrees() {
        return angleBetween(prevFocusY, prevFocusX, focusY, focusX);
    }

    /**
     * Subtracts the atan2 angle of the second (y, x) pair from the first, in degrees. For example,
     * a previous vector (100, 0) and a current vector (0, 100) give 0 − 90 = −90.
     */
    private static float angleBetween(float radian0, float radian1, float radian2, float radian3) {
        final double rad2 = Math.atan2(radian0, radian1) - Math.atan2(radian2, radian3);
        return (float) Math.toDegrees(rad2);
    }

    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final boolean streamComplete = action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL;

        // Down and up both end a pinch in progress. Only up or cancel also clears the touch-size
        // state, and that event returns before any other work.
        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            if (inProgress) {
                inProgress = false;
            }
            if (streamComplete) {
                touchMajorMax = Float.NaN;
                touchMajorMin = Float.NaN;
                avgTouchMajor = Float.NaN;
                touchMajorTrend = 0;
                lastTouchTime = 0;
                return true;
            }
        }

        final boolean configChange = action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_DOWN;
        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // On a pointer-up the lifting pointer is left out of the average and divisor. For example,
        // with 3 pointers and index 1 lifting, the focus averages pointers 0 and 2 and divides by
        // 2.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        float sumX = 0, sumY = 0;
        final int count = event.getPointerCount();
        final int div = pointerUp ? count - 1 : count;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        // Touch-major samples are re-averaged once the trend has been stable for 128 ms
        final long now = SystemClock.uptimeMillis();
        final int pointerCount = event.getPointerCount();
        // The first event of a stream (the down) always reseeds; until then avgTouchMajor is NaN
        // (no trend check).
        boolean reset = action == MotionEvent.ACTION_DOWN || (now - lastTouchTime) >= 128;
        // reset is true on a down or once 128 ms have passed since the trend last changed. A trend
        // change in the samples below sets it back to false.
        float touchSize = 0;
        int sampleCount = 0;
        for (int i = 0; i < pointerCount; i++) {
            final boolean triangulate = !Float.isNaN(avgTouchMajor);
            final int n = event.getHistorySize();
            for (int j = 0; j < n + 1; j++) {
                float touchMajor = (j < n) ?
                        event.getHistoricalTouchMajor(i, j) : event.getTouchMajor(i);
                // Each sample, historical or current, is raised to at least minTouchMajor before
                // it is summed and before the min/max are updated.
                if (touchMajor < minTouchMajor) {
                    touchMajor = minTouchMajor;
                }
                touchSize += touchMajor;
                if (Float.isNaN(touchMajorMax) || touchMajor > touchMajorMax) {
                    touchMajorMax = touchMajor;
                }
                if (Float.isNaN(touchMajorMin) || touchMajor < touchMajorMin) {
                    touchMajorMin = touchMajor;
                }
                // Skipped until the first reset has seeded avgTouchMajor. After that, each change
                // in the sign of the sample relative to the average records that sample's time.
                if (triangulate) {
                    final int touchMajorSign = (int) Math.signum(touchMajor - avgTouchMajor);
                    if ((touchMajorSign != touchMajorTrend) || (touchMajorSign == 0
                            && touchMajorTrend == 0)) {
                        touchMajorTrend = touchMajorSign;
                        lastTouchTime = (j < n) ? event.getHistoricalEventTime(j)
                                : event.getEventTime();
                        reset = false;
                    }
                }
            }
            sampleCount += n + 1;
        }
        final float sampleAverage = touchSize / sampleCount;
        if (reset) {
            // Reseeds the average from the sample mean plus min and max, then pulls min and max
            // halfway toward it. For example, mean 30, max 40 and min 20 give average (30+40+20)/3
            // = 30, max 35 and min 25.
            avgTouchMajor = (sampleAverage + (touchMajorMax + touchMajorMin)) / 3.0f;
            touchMajorMax = (touchMajorMax + avgTouchMajor) / 2.0f;
            touchMajorMin = (touchMajorMin + avgTouchMajor) / 2.0f;
            touchMajorTrend = 0;
            lastTouchTime = event.getEventTime();
        }

        float sumDevX = 0;
        float sumDevY = 0;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }
            // Each remaining pointer adds half the smoothed touch size to its distance from the
            // focus. For pointers at x=100 and x=300 with avgTouchMajor 20, the focus is 200, devX
            // is 110 and spanX is 220.
            sumDevX += (avgTouchMajor / 2.0f) + Math.abs(event.getX(i) - focusX);
            sumDevY += (avgTouchMajor / 2.0f) + Math.abs(event.getY(i) - focusY);
        }

        final float devX = sumDevX / div;
        final float devY = sumDevY / div;
        // Picks the first two pointers other than the lifting one. Lifting index 0 of 3 uses
        // pointers 1 and 2; lifting index 1 of 3 uses 0 and 2; otherwise 0 and 1. With fewer than
        // two pointers the vector is (0, 0).
        final int first = skipIndex == 0 && count > 2 ? 1 : 0;
        final int second = (skipIndex == 0 || skipIndex == 1) && count > 2 ? 2 : 1;
        final float deltaX = count > 1 ? event.getX(second) - event.getX(first) : 0;
        final float deltaY = count > 1 ? event.getY(second) - event.getY(first) : 0;
        final float spanX = devX * 2;
        final float spanY = devY * 2;
        final float span = (float) Math.sqrt((spanX * spanX) + (spanY * spanY));
        final boolean wasInProgress = inProgress;

        // A pinch stops when the span falls below minSpan or the set of pointers changes.
        // wasInProgress lets it restart on this same event without meeting the rotation test
        // again.
        if (inProgress && (span < minSpan || configChange)) {
            inProgress = false;
        }

        // After a pointer change every stored vector starts from the current one, so later
        // rotation is measured from here.
        if (configChange) {
            this.focusX = deltaX;
            prevFocusX = deltaX;
            this.prevDeltaX = deltaX;
            this.focusY = deltaY;
            this.prevFocusY = deltaY;
            this.prevDeltaY = deltaY;
        }

        // Starts only with enough span, and either a pinch that was just interrupted or a turn of
        // more than 3 degrees from the vector stored at the last pointer change.
        final boolean startTriggered = !inProgress && span >= minSpan && (wasInProgress ||
                Math.abs(angleBetween(prevDeltaY, prevDeltaX, deltaY, deltaX))
                        > rotationThreshold);
        if (startTriggered) {
            this.focusX = deltaX;
            prevFocusX = deltaX;
            this.focusY = deltaY;
            this.prevFocusY = deltaY;
            inProgress = true;
        }

        // Only moves with at least two pointers update the span, notify the listener and then
        // advance the previous vector.
        final boolean motionComplete = count > 1 && action == MotionEvent.ACTION_MOVE;
        if (motionComplete) {
            this.spanX = spanX;
            this.spanY = spanY;
            this.focusX = deltaX;
            this.focusY = deltaY;
            if (inProgress) {
                listener.onPinch(this);
            }
            prevFocusX = this.focusX;
            this.prevFocusY = this.focusY;
        }

        return true;
    }
}
