package com.dalnera.creation.capture.quickcapture;

import android.graphics.Rect;
import android.view.View;

/**
 * Decides whether an up or down drag on the capture screen drags the camera page: only a drag
 * that starts level with the shutter and moves further than the touch slop does, so drags on the
 * preview above keep zooming and focusing.
 */
public class ZoomHelper {
    final View shutter;
    final int touchSlop;
    private final Rect rect = new Rect();

    public ZoomHelper(View shutter, int touchSlop) {
        this.shutter = shutter;
        this.touchSlop = touchSlop;
    }

    /** downY is the raw y where the touch went down, dy how far it has moved since. */
    public final boolean shouldDrag(float downY, float dy) {
        if (Math.abs(dy) <= this.touchSlop || !this.shutter.getGlobalVisibleRect(this.rect)) {
            return false;
        }
        return downY >= this.rect.top;
    }
}
