package com.dalnera.common.ui.widget.framelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A FrameLayout that shows each touch to its interceptor before its children: once the
 * interceptor's onTouch returns true, the layout takes the gesture from its children and hands
 * the rest of it (moves, lift) to the interceptor as well.
 */
public class TouchInterceptorFrameLayout extends FrameLayout {
    public View.OnTouchListener touchInterceptor;

    public TouchInterceptorFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptorFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptorFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the interceptor; null gives the children every touch again. */
    public void setTouchInterceptor(View.OnTouchListener interceptor) {
        this.touchInterceptor = interceptor;
    }

    public void setInterceptTouchListener(View.OnTouchListener interceptor) {
        setTouchInterceptor(interceptor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.touchInterceptor != null && this.touchInterceptor.onTouch(this, event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    /** The rest of a gesture the layout took (and touches no child took) go to the interceptor too. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.touchInterceptor != null && this.touchInterceptor.onTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }
}
