package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.dalnera.ui.touch.SingleTapGestureListener;
import com.dalnera.ui.touch.ZoomGestureListener;
import com.dalnera.ui.touch.ZoomGestureDetector;

/**
 * Gesture and zoom listener for one carousel page. It forwards events to the owner's listener
 * using the owner's bound item and position.
 */
final class CtaGestureHandler extends SingleTapGestureListener implements ZoomGestureListener {
    final GestureController owner;

    CtaGestureHandler(GestureController gestureController) {
        this.owner = gestureController;
    }

    @Override
    public final boolean onScale(ZoomGestureDetector zoomTouchHandler) {
        // Returning true keeps the zoom gesture going.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ZoomGestureDetector zoomTouchHandler) {
        // isFirstBind is true for the duration of a zoom and reset in onScaleEnd. Listeners get
        // event 10 at both ends to pick up the change.
        this.owner.item.isFirstBind = true;
        this.owner.item.notifyListeners(10);
        this.owner.listener.onCarouselGesture(zoomTouchHandler, this.owner.media, this.owner.item, this.owner.position, this.owner.holder);
        return true;
    }

    @Override
    public final void onScaleEnd() {
        this.owner.item.isFirstBind = false;
        this.owner.item.notifyListeners(10);
    }

    @Override
    protected final void onSingleTap(MotionEvent motionEvent) {
        // A single tap goes out as a raw motion with its event.
        this.owner.listener.onCarouselMotion(this.owner.media, this.owner.item, this.owner.position, this.owner.holder, motionEvent);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        // A double tap, not a single tap, is what triggers onCarouselTap.
        this.owner.listener.onCarouselTap(this.owner.media, this.owner.item, this.owner.position, this.owner.holder);
        return true;
    }
}
