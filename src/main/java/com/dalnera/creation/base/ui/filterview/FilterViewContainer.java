package com.dalnera.creation.base.ui.filterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The frame around the filtered photo. It shows a spinner over the photo until the first frame is
 * drawn.
 */
public class FilterViewContainer extends FrameLayout {
    private final ProgressBar progress;
    /** Handles touches on the photo (the filter swipes, or the open tool's); none when null. */
    public View.OnTouchListener gestureListener;

    public FilterViewContainer(Context context) {
        this(context, null);
    }

    public FilterViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.progress = new ProgressBar(context);
        addView(this.progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.gestureListener != null || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.gestureListener != null) {
            return this.gestureListener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    /** Shows or hides the spinner; onDone, if given, runs once it is done. */
    public void setProgressVisible(boolean visible, Runnable onDone) {
        this.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (onDone != null) {
            onDone.run();
        }
    }
}
