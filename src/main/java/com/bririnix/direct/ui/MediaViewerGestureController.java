package com.bririnix.direct.ui;

import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.ui.touch.CompositeTouchHandler;
import com.dalnera.ui.touch.CompositeTouchHandlerBuilder;
import com.dalnera.ui.touch.TouchGestureHandler;
import com.dalnera.ui.touch.TouchHandlerInstaller;
import com.dalnera.ui.widget.swipe.SwipeDragDetector;

public final class MediaViewerGestureController
{
  /**
   * Settling after an undecided swipe uses the same spring as the open and close transition.
   */
  public static final com.facebook.l.f DEFAULT_INTERPOLATOR = MediaTransitionAnimator.springConfig;
  public final TouchInterceptorFrameLayout container;
  public final DragCallback callback;
  /** The same callback under the name the long-press handler (TouchGestureHandler) reads. */
  public final DragCallback dragController;
  public final CompositeTouchHandler gestureDetector;
  
  public MediaViewerGestureController(TouchInterceptorFrameLayout paramTouchInterceptorFrameLayout, DragCallback paramDragCallback)
  {
    this.container = paramTouchInterceptorFrameLayout;
    this.callback = paramDragCallback;
    this.dragController = paramDragCallback;
    // One MediaViewerDragCallback serves both handlers, so gestures and swipes reach the same
    // DragCallback.
    MediaViewerDragCallback localMediaViewerDragCallback = new MediaViewerDragCallback(this);
    CompositeTouchHandlerBuilder localBuilder = new CompositeTouchHandlerBuilder();
    TouchGestureHandler localTouchGestureHandler = new TouchGestureHandler(this.container.getContext(), localMediaViewerDragCallback);
    localBuilder.handlers.add(localTouchGestureHandler);
    SwipeDragDetector localSwipeDragDetector = new SwipeDragDetector(this.container.getContext(), localMediaViewerDragCallback);
    // The swipe detector is attached to the container and also joins the composite handler.
    localSwipeDragDetector.attachTo(this.container);
    localBuilder.handlers.add(localSwipeDragDetector);
    this.gestureDetector = new CompositeTouchHandler(localBuilder.handlers);
    TouchHandlerInstaller.install(this.gestureDetector, this.container);
  }
  
  /**
   * Undoes the drag translation and scale, then resets and reinstalls the composite handler on the
   * container.
   */
  public final void resetTransform()
  {
    this.container.setTranslationY(0.0F);
    this.container.setScaleX(1.0F);
    this.container.setScaleY(1.0F);
    this.gestureDetector.reset(this.container);
    TouchHandlerInstaller.install(this.gestureDetector, this.container);
  }
}
