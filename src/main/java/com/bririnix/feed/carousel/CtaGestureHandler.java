package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.dalnera.ui.touch.BaseGestureListener;
import com.dalnera.ui.touch.ZoomListener;
import com.dalnera.ui.touch.ZoomTouchHandler;

/**
 * Gesture and zoom listener for one carousel page. It forwards events to the owner's listener
 * using the owner's bound item and position.
 */
final class CtaGestureHandler extends BaseGestureListener implements ZoomListener {
    final GestureController owner;

    CtaGestureHandler(GestureController gestureController) {
        this.owner = gestureController;
    }

    @Override
    public final boolean onZoom(ZoomTouchHandler zoomTouchHandler) {
        // Returning true keeps the zoom gesture going.
        return true;
    }

    @Override
    public final boolean onZoomBegin(ZoomTouchHandler zoomTouchHandler) {
        // isFirstBind is true for the duration of a zoom and reset in onZoomEnd. Listeners get
        // event 10 at both ends to pick up the change.
        this.owner.item.isFirstBind = true;
        this.owner.item.notifyListeners(10);
        this.owner.listener.onCarouselGesture(zoomTouchHandler, this.owner.media, this.owner.item, this.owner.position, this.owner.holder);
        return true;
    }

    @Override
    public final void onZoomEnd() {
        this.owner.item.isFirstBind = false;
        this.owner.item.notifyListeners(10);
    }

    @Override
    protected final void onMotionEvent(MotionEvent motionEvent) {
        // Every motion event seen by the gesture detector is forwarded, not only recognized
        // gestures.
        this.owner.listener.onCarouselMotion(this.owner.media, this.owner.item, this.owner.position, this.owner.holder, motionEvent);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // A double tap, not a single tap, is what triggers onCarouselTap.
        this.owner.listener.onCarouselTap(this.owner.media, this.owner.item, this.owner.position, this.owner.holder);
        return true;
    }
}
