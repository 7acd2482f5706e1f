package com.dalnera.ui.touch;

import android.view.MotionEvent;

import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;

/**
 * One touch handler of a {@link CompositeTouchHandler}: it sees each touch first (intercept) and,
 * once it has taken the gesture, the rest of it; it is cancelled when another handler takes it.
 */
public interface TouchListener {
    void onLayoutAttached(TouchInterceptorFrameLayout layout);

    boolean onInterceptTouchEvent(MotionEvent event);

    boolean onTouchEvent(MotionEvent event);

    void onCancel();
}
