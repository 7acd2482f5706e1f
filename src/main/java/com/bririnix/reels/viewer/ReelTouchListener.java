/*
 * Handles raw touches on the tips overlay, then passes each event to the controller's gesture
 * detector. ACTION_DOWN resets the drag state and records where the touch began. ACTION_MOVE locks
 * the gesture to horizontal or vertical once it passes the touch slop. ACTION_UP settles the drag
 * or hides the tips. ReelScrollListener reads the axis flags and offsets written here.
 */
package com.bririnix.reels.viewer;

import android.view.MotionEvent;
import android.view.View;

public final class ReelTouchListener implements View.OnTouchListener {
    final TipsOverlayController controller;
    
    public ReelTouchListener(TipsOverlayController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean pastSlop = false;
        switch(event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops the parent from intercepting this gesture, so later moves keep arriving
                // here.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                TipsOverlayController controller = this.controller;
                controller.horizontalScrolling = false;
                controller.verticalScrolling = false;
                controller.dragOffset = 0f;
                controller.verticalOffset = 0f;
                controller.downX = event.getRawX();
                controller.downY = event.getRawY();
                controller.flingVelocity = 0f;
                // While the controller is ANIMATING, the down event returns false without reaching
                // the gesture detector.
                if(this.controller.state == ControllerState.ANIMATING) {
                    return pastSlop;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                TipsOverlayController controller = this.controller;
                // After a horizontal drag, the fling velocity is scaled to container widths and
                // handed to c. The position read afterwards then decides the outcome. Beyond 0.3
                // in magnitude, b gets 1.0 or -1.0 by sign and the tips hide; otherwise b gets
                // 0.0. For example, 0.45 gives 1.0 and -0.2 gives 0.0.
                if(controller.dragOffset != 0f) {
                    controller.state = ControllerState.ANIMATING;
                    controller.dragController.c(-controller.flingVelocity / ((float)controller.containerView.getWidth()));
                    float position = (float)controller.dragController.d.a;
                    if(Math.abs(position) > 0.3f) {
                        if(position > 0f) {
                            controller.dragController.b(1.0);
                        }
                        else {
                            controller.dragController.b(-1.0);
                        }
                        
                        controller.hide();
                    }
                    else {
                        controller.dragController.b(0.0);
                    }
                }
                else if((controller.verticalOffset == 0f) || (controller.verticalOffset < 0f)) {
                    controller.hide();
                }
                else {
                    controller.state = ControllerState.IDLE;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                TipsOverlayController controller = this.controller;
                // once past the touch slop, lock the gesture to one axis
                if(!controller.horizontalScrolling && !controller.verticalScrolling) {
                    // The axis is chosen once per gesture from the whole offset since the down
                    // event. Under 45 degrees from horizontal means horizontal; for example, dx 30
                    // and dy 10 give about 18 degrees. When dx is 0, the ratio is infinite and
                    // atan gives 90 degrees, so the gesture is vertical.
                    float deltaX = event.getRawX() - controller.downX;
                    float deltaY = event.getRawY() - controller.downY;
                    if(Math.sqrt(deltaX * deltaX + deltaY * deltaY) > controller.touchSlop) {
                        pastSlop = true;
                    }
                    
                    if(pastSlop) {
                        if(Math.toDegrees(Math.atan(Math.abs(deltaY / deltaX))) < 45.0) {
                            controller.horizontalScrolling = true;
                        }
                        else {
                            controller.verticalScrolling = true;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        
        // Every event, including those that changed state above, also reaches the gesture
        // detector, and its result is returned.
        return this.controller.gestureDetector.onTouchEvent(event);
    }
}
