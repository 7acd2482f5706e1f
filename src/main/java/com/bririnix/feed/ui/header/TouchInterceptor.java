package com.bririnix.feed.ui.header;

import android.view.MotionEvent;

/**
 * Decides whether a touch event should be intercepted.
 */
public interface TouchInterceptor {

    /**
     * @param motionEvent the touch event
     * @return true if the event should be intercepted.
     */
    boolean shouldIntercept(MotionEvent motionEvent);
}
