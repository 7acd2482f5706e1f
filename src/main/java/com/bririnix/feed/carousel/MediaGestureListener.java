/*
 * Turns gestures on a row's media into callback calls, reading all row data from its
 * MediaGestureHandler. Single and double taps go straight to the callbacks. A pinch start sets the
 * view state's isFirstBind to true, notifies listeners with code 10 and calls onMediaLongPress
 * with the detector. The pinch end clears the flag and notifies again.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.touch.ZoomGestureListener;
import com.dalnera.ui.touch.SingleTapGestureListener;

final class MediaGestureListener extends SingleTapGestureListener implements ZoomGestureListener {
    final MediaGestureHandler handler;

    MediaGestureListener(MediaGestureHandler mediaGestureHandler) {
        this.handler = mediaGestureHandler;
    }

    @Override
    protected final void onSingleTap(MotionEvent motionEvent) {
        this.handler.callbacks.onMediaSingleTap(this.handler.item, this.handler.postState, this.handler.position, this.handler.holder);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        this.handler.callbacks.onMediaDoubleTap(this.handler.item, this.handler.postState, this.handler.position, this.handler.holder);
        return true;
    }

    @Override
    public final boolean onScale(ZoomGestureDetector detector) {
        // Scale changes are accepted with no action; only begin and end touch the state.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ZoomGestureDetector detector) {
        // The flag is set before listeners are notified so they read the new value.
        this.handler.postState.isFirstBind = true;
        this.handler.postState.notifyListeners(10);
        this.handler.callbacks.onMediaLongPress(detector, this.handler.item, this.handler.postState, this.handler.position, this.handler.holder);
        return true;
    }

    @Override
    public final void onScaleEnd() {
        this.handler.postState.isFirstBind = false;
        this.handler.postState.notifyListeners(10);
    }
}
