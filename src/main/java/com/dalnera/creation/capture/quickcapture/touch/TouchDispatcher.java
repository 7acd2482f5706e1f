/*
 * Decides for each camera preview touch whether it goes to the GestureMultiplexer, to the
 * controller's PreviewTouchListener or to neither, and whether the parent view may keep
 * intercepting. It reads the drag flags, down point and drag offset on the shared TouchController,
 * which PreviewTouchListener updates, so that listener runs before the drag checks in the same
 * call. True is returned only when a drag case holds.
 */
package com.dalnera.creation.capture.quickcapture.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.capture.quickcapture.InsetHelper;
import com.dalnera.creation.capture.quickcapture.TextOverlayState;

/**
 * Accepts camera preview touch events and delegates the events to modules
 * that listen to them.
 */
public final class TouchDispatcher implements View.OnTouchListener {
    final TouchController controller;

    public TouchDispatcher(TouchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        boolean showHandles = false;

        // Preview touches in pre-capture mode, outside text editing and face effect
        // selection, while the camera facade and shutter button are idle.
        showHandles = this.controller.captureMode == CaptureAction.PRE_CAPTURE &&
                this.controller.previewHost.state != TextOverlayState.TEXT_EDIT &&
                this.controller.stateMachine.currentState != CaptureAction.SELECT_FACE_EFFECT &&
                !this.controller.cameraFacade.busy.get() &&
                !this.controller.captureState.shutterButton.pressed;

        // Touches in post-capture mode when there is no current target.
        boolean postCapture = this.controller.captureMode != CaptureAction.PRE_CAPTURE;
        boolean showText = postCapture && (this.controller.recorderHelper.currentTarget == null);

        // A multi-finger touch while showHandles holds skips everything and returns false without
        // blocking the parent.
        if (!showHandles || event.getPointerCount() <= 1) {
            // Post-capture touches with two or more fingers and no target go to all three
            // multiplexer detectors; this path also returns false.
            if (showText && event.getPointerCount() > 1 && this.controller.multiGestureListener != null) {
                GestureMultiplexer mux = this.controller.multiGestureListener;
                mux.gestureDetector.onTouchEvent(event);
                mux.scaleDetector.onTouchEvent(event);
                mux.rotationDetector.onTouchEvent(event);
            }
            else {
                boolean handleGesture;
                boolean scrollY;
                boolean horizontalDrag;

                // Outside handle mode, the preview listener runs only for post-capture touches
                // with no target.
                if (!showHandles) handleGesture = showText;
                else {
                    TouchController controller = this.controller;
                    float x = event.getRawX();
                    float y = event.getRawY();
                    // Without an optional effect and drag offset, only touches inside the container count.
                    boolean insideContainer;
                    // When the effect is not optional, the drag offset is zero and a container
                    // exists, only touches inside the container's hit rectangle count; otherwise
                    // every touch does.
                    if (!controller.cameraFacade.isEffectOptional() && controller.dragOffset == 0.0f
                            && controller.container != null) {
                        // The hit rectangle is fetched on first use and kept while it is
                        // non-empty.
                        if (controller.hitRect.isEmpty() && controller.container != null) {
                            controller.container.getHitRect(controller.hitRect);
                        }
                        insideContainer = controller.hitRect.contains((int)x, (int)y);
                    } else {
                        insideContainer = true;
                    }
                    handleGesture = insideContainer;
                }
                if (handleGesture) {
                    this.controller.touchListener.onTouch(v, event);
                }
                // The listener's own drag flags only mark the touch handled in post-capture mode
                // with no target.
                if (showText) {
                    horizontalDrag = this.controller.horizontalDrag;
                    scrollY = this.controller.verticalDrag;
                } else {
                    horizontalDrag = false;
                    scrollY = false;
                }
                // A pre-capture vertical drag counts when zoomHelper accepts the down point and
                // the distance moved since, positive downward.
                boolean dragLeft = this.controller.captureMode == CaptureAction.PRE_CAPTURE &&
                        this.controller.verticalDrag &&
                        this.controller.zoomHelper.shouldDrag(this.controller.downY, event.getRawY() - this.controller.downY) ?
                            true : false;
                // A horizontal drag that began inside swipeBounds counts only while the drag
                // offset is zero.
                boolean dragBottom = this.controller.swipeBounds.contains(this.controller.downX, this.controller.downY) &&
                        this.controller.horizontalDrag && this.controller.dragOffset == 0.0f ?
                            true : false;
                boolean dragTop = this.controller.swipeHelper != null && showHandles &&
                        this.controller.horizontalDrag && this.controller.dragOffset == 0.0f;
                boolean dragRight = this.controller.insetHelper != null && showText &&
                        this.controller.horizontalDrag && this.controller.dragOffset == 0.0f;
                if (dragRight) {
                    InsetHelper inset = this.controller.insetHelper;
                    float ydown = this.controller.downY;
                    // topInset is read once from the host view's top and cached; if that top is 0
                    // it stays 0, the drag is refused and the read repeats on the next touch.
                    if (inset.topInset == 0.0f) {
                        inset.topInset = DisplayUtil.getViewRect(inset.host.view).top;
                    }
                    inset.pastTopInset = inset.topInset != 0.0f && ydown > inset.topInset;
                    dragRight = inset.pastTopInset;
                }

                // Only a drag-free, idle pre-capture touch may leave the parent free to intercept,
                // and even then not while an effect is active or the effect is not optional; every
                // other case blocks interception.
                if (!postCapture && !dragLeft && !dragBottom && !dragTop && !dragRight
                        && !this.controller.cameraFacade.busy.get()) {
                    boolean effectActive;
                    CameraEffect eff = this.controller.cameraFacade.getSelectedEffect();
                    // An effect counts as active when the selected one is neither inactive nor a
                    // placeholder, or while face effect selection is the current state.
                    if (eff != null && !eff.inactive && !eff.isPlaceholder()) effectActive = true;
                    else {
                        effectActive = this.controller.stateMachine.currentState == CaptureAction.SELECT_FACE_EFFECT;
                    }
                    if ((effectActive || !this.controller.cameraFacade.isEffectOptional())) {
                        this.controller.interceptorLayout.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                else {
                    this.controller.interceptorLayout.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (horizontalDrag || scrollY || dragLeft || dragBottom || dragTop || dragRight) {
                    handled = true;
                }
            }
        }
        return handled;
    }

}
