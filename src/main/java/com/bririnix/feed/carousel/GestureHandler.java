/*
 * Turns gestures on a media view into calls on the helper's touch listener, passing the helper's
 * item, view state, position and holder each time. A double tap calls onMediaTap, a confirmed
 * single tap calls onMediaMotion with its event, and the start of a pinch calls onMediaGesture.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.dalnera.ui.touch.SingleTapGestureListener;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.touch.ZoomGestureListener;

final class GestureHandler extends SingleTapGestureListener implements ZoomGestureListener {
        final MediaGestureHelper helper;

        public GestureHandler(MediaGestureHelper gestureHelper) {
            this.helper = gestureHelper;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent e) {
            MediaGestureHelper gestureHelper = this.helper;
            // Returning true marks the double tap as handled.
            gestureHelper.callback.onMediaTap(gestureHelper.item, gestureHelper.viewModel, gestureHelper.position, gestureHelper.carousel);
            return true;
        }

        @Override
        protected final void onSingleTap(MotionEvent e) {
            MediaGestureHelper gestureHelper = this.helper;
            // Passes the raw event on so the listener can use the tap's location.
            gestureHelper.callback.onMediaMotion(gestureHelper.item, gestureHelper.viewModel, gestureHelper.position, gestureHelper.carousel, e);
        }

        @Override
        public final boolean onScaleBegin(ZoomGestureDetector detector) {
            MediaGestureHelper gestureHelper = this.helper;
            // Reports the pinch once, at its start, and returns true so the detector keeps
            // tracking the scale.
            gestureHelper.callback.onMediaGesture(detector, gestureHelper.item, gestureHelper.viewModel, gestureHelper.position, gestureHelper.carousel);
            return true;
        }

        @Override
        public final boolean onScale(ZoomGestureDetector detector) {
            // Scale steps are accepted without any action; the listener receives only the detector
            // given at the start.
            return true;
        }

        @Override
        public final void onScaleEnd() {
        }
    }
