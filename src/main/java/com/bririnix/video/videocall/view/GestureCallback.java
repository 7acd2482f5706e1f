/*
 * Gestures that CallGestureListener recognises; each boolean return tells whether the event was
 * handled.
 */
package com.bririnix.video.videocall.view;

public interface GestureCallback {
    boolean onSingleTap();
    boolean onScroll(float amountY);
    boolean onFling();
    boolean onRelease();
    boolean onDoubleTap();
    void onDown();
}
