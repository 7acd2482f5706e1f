/*
 * Builds the touch handling for the viewer's scalable container. One MediaViewerDragCallback feeds
 * both a TouchGestureHandler and a SwipeDragDetector, and the two are combined into a
 * CompositeTouchHandler installed on the container. resetTransform undoes the translation and
 * scale that drags apply, then installs the handler again.
 */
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
   * Spring config shared with the open and close transitions and used when a swipe settles back.
   */
  public static final com.facebook.l.f DEFAULT_INTERPOLATOR = MediaTransitionAnimator.springConfig;
  public final TouchInterceptorFrameLayout container;
  public final DragCallback callback;
  /** The same callback under the name the long-press handler (TouchGestureHandler) reads. */
  public final DragCallback dragController;
  public final CompositeTouchHandler gestureDetector;
  
  public MediaViewerGestureController(TouchInterceptorFrameLayout touchInterceptorFrameLayout, DragCallback dragCallback)
  {
    this.container = touchInterceptorFrameLayout;
    this.callback = dragCallback;
    this.dragController = dragCallback;
    // One adapter serves both handlers, so both report to the same DragCallback.
    MediaViewerDragCallback mediaViewerDragCallback = new MediaViewerDragCallback(this);
    CompositeTouchHandlerBuilder builder = new CompositeTouchHandlerBuilder();
    TouchGestureHandler touchGestureHandler = new TouchGestureHandler(this.container.getContext(), mediaViewerDragCallback);
    builder.handlers.add(touchGestureHandler);
    SwipeDragDetector swipeDragDetector = new SwipeDragDetector(this.container.getContext(), mediaViewerDragCallback);
    // The swipe detector is attached to the container as well as added to the composite.
    swipeDragDetector.attachTo(this.container);
    builder.handlers.add(swipeDragDetector);
    this.gestureDetector = new CompositeTouchHandler(builder.handlers);
    TouchHandlerInstaller.install(this.gestureDetector, this.container);
  }
  
  public final void resetTransform()
  {
    this.container.setTranslationY(0.0F);
    this.container.setScaleX(1.0F);
    this.container.setScaleY(1.0F);
    // The composite is reset and installed again, so touch handling restarts once the transform is
    // cleared.
    this.gestureDetector.reset(this.container);
    TouchHandlerInstaller.install(this.gestureDetector, this.container);
  }
}
