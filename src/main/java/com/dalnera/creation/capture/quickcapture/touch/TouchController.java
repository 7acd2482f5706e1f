package com.dalnera.creation.capture.quickcapture.touch;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionListener;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.creation.capture.quickcapture.DragOffsetListener;
import com.dalnera.creation.capture.quickcapture.InsetHelper;
import com.dalnera.creation.capture.quickcapture.QuickCaptureController;
import com.dalnera.creation.capture.quickcapture.PostCaptureEditor;
import com.dalnera.creation.capture.quickcapture.SwipeBounds;
import com.dalnera.creation.capture.quickcapture.SwipeHelper;
import com.dalnera.creation.capture.quickcapture.TextOverlayController;
import com.dalnera.creation.capture.quickcapture.ZoomHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * TouchController routes camera preview touches to gesture listeners and
 * tracks the drag state in pre-capture and post-capture mode.
 */
public final class TouchController implements DragOffsetListener, TransitionListener {

    /** The capture state the state machine last moved to. */
    CaptureAction captureMode;
    /** The touch and drag event state and dimensions listener for each operation. */
    final List<TouchStateListener> listeners = new ArrayList();
    // The currently detected drag state and accumulation of the gesture to be dispatched.
    boolean horizontalDrag;  // horizontal
    boolean verticalDrag;  // vertical
    /**
     * The accumulators are reset to zero after every up or cancel event.
     */
    public float accumulatedDx;
    float accumulatedDy;
    float accumulatedScale;
    float downX;
    float downY;
    /** The dispatcher from the camera preview to a specific operation. */
    public final TouchDispatcher dispatcher;
    /** The touch listener to be set as the touch listener on the camera preview view. */
    public final PreviewTouchListener touchListener;
    /** Used to retrieve the hit boundaries of the camera preview area. */
    final Rect hitRect = new Rect();
    /** The drag offset reported through DragOffsetListener. */
    float dragOffset = 0.0f;
    // Views and state bound to when the view is first created that is used later.
    public final TouchInterceptorFrameLayout interceptorLayout;
    final QuickCaptureController captureState;  // used to check permissions
    final GestureDetector gestureDetector;
    final TextOverlayController previewHost;
    final ZoomHelper zoomHelper;
    final PostCaptureEditor recorderHelper;
    final SwipeBounds swipeBounds;
    final SwipeHelper swipeHelper;
    final InsetHelper insetHelper;
    final GestureMultiplexer multiGestureListener;
    final int touchSlop;
    final int edgeSlop;
    final ViewGroup container;
    final StateMachine<CaptureAction> stateMachine;
    final CameraEffectFacade cameraFacade;

    public TouchController(StateMachine<CaptureAction> stateMachine, Context context,
            TouchInterceptorFrameLayout view, CameraEffectFacade cameraFacade,
            TextOverlayController prevTextHost, QuickCaptureController captureState,
            ZoomHelper zoomHelper, PostCaptureEditor recorderHelper, SwipeBounds swipeBounds,
            SwipeHelper swipeHelper, InsetHelper insetHelper,
            GestureMultiplexer multiGestureListener, ViewGroup container) {
        // Both constructors only store this reference, so the fields assigned below are first read
        // when touches arrive.
        this.dispatcher = new TouchDispatcher(this);
        this.touchListener = new PreviewTouchListener(this);
        this.stateMachine = stateMachine;
        this.interceptorLayout = view;
        this.cameraFacade = cameraFacade;
        this.gestureDetector = new GestureDetector(context, new PreviewGestureListener(this));
        // With long press off, holding a finger still leaves the detector reporting scrolls.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.previewHost = prevTextHost;
        this.captureState = captureState;
        this.zoomHelper = zoomHelper;
        this.recorderHelper = recorderHelper;
        this.swipeBounds = swipeBounds;
        this.swipeHelper = swipeHelper;
        this.insetHelper = insetHelper;
        this.multiGestureListener = multiGestureListener;
        // Both slops are scaled to the display density. touchSlop decides when a drag direction is
        // locked, and edgeSlop sets the top band where vertical drags are not taken.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
        this.container = container;
    }

    @Override
    public void setDragOffset(float dragOffsetX, float dragOffsetY) {
        // Only the x offset is kept. A nonzero value turns off the hit-rect check and the
        // horizontal swipe checks in the dispatcher.
        this.dragOffset = dragOffsetX;
    }

    /**
     * Duplicates are ignored so that each listener is notified once per gesture end.
     */
    public void addListener(TouchStateListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void onTransition(Object fromState, Object toState, Object action) {
        // captureMode stays null until the first transition. Until then the dispatcher treats
        // every touch as post-capture.
        this.captureMode = (CaptureAction)toState;
    }

}
