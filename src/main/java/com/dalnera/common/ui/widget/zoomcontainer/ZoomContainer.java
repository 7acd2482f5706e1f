package com.dalnera.common.ui.widget.zoomcontainer;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view group whose child can be pinched out of it into the zoom overlay and put back: it lets
 * that child be detached and reattached without a layout pass, and holds its state while the child
 * is away.
 */
public interface ZoomContainer {
    int indexOfChild(View child);

    void detachViewFromParent(View child);

    void attachViewToParent(View child, int index, ViewGroup.LayoutParams params);

    void invalidate();

    void setHasTransientState(boolean hasTransientState);

    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
