package com.bririnix.direct.ui;

import com.dalnera.ui.widget.swipe.SwipeDragDetector;
import com.dalnera.ui.widget.swipe.SwipeDragListener;

/**
 * Adapts swipe and gesture events to the controller's DragCallback and scales the container during
 * a vertical drag.
 */
public final class MediaViewerDragCallback
  implements SwipeDragListener
{
  public final MediaViewerGestureController gestureController;
  /** The same controller under the name the long-press handler (TouchGestureHandler) reads. */
  public final MediaViewerGestureController viewer;
  
  public MediaViewerDragCallback(MediaViewerGestureController mediaViewerGestureController)
  {
    this.gestureController = mediaViewerGestureController;
    this.viewer = mediaViewerGestureController;
  }
  
  @Override
  public final boolean onDown(float paramFloat1, float paramFloat2)
  {
    // With ViewerDragListener as the callback, a down event dismisses the viewer and is reported
    // as handled.
    return this.gestureController.callback.onFlingDismiss(paramFloat1, paramFloat2);
  }
  
  @Override
  public final void onDragBegin()
  {
    this.gestureController.callback.onDragBegin();
  }
  
  @Override
  public final void onPan(float paramFloat)
  {
    this.gestureController.callback.onPan(paramFloat);
  }
  
  @Override
  public final boolean onShouldDrag(float paramFloat1, float paramFloat2)
  {
    // A drag starts only for a negative first value.
    return paramFloat1 < 0.0F;
  }
  
  @Override
  public final void onSwipeEnd(SwipeDragDetector swipeDragDetector, float paramFloat1, float paramFloat2, float paramFloat3)
  {
    // Dismiss on a long drag or a fast downward fling, otherwise spring back
    if ((paramFloat1 > 400.0F) || ((paramFloat1 > 0.0F) && (paramFloat3 > 1250.0F)))
    {
      this.gestureController.callback.onDismiss();
      return;
    }
    swipeDragDetector.settle(paramFloat2, paramFloat3, MediaViewerGestureController.DEFAULT_INTERPOLATOR);
  }
  
  @Override
  public final void onScroll(float paramFloat1, float paramFloat2)
  {
    // The content moves at half the drag distance, e.g. 200 px of drag moves it 100 px.
    this.gestureController.container.setTranslationY(0.5F * paramFloat1);
    double d1 = Math.abs(paramFloat2);
    double d2 = this.gestureController.container.getHeight();
    // The absolute offset is clamped to between 0 and the container height before it is passed on.
    float f1 = (float)com.facebook.l.k.a(Math.min(Math.max(d1, 0.0D), d2), 0.0D, this.gestureController.container.getHeight(), 1.0D, 0.0D);
    float f2 = (float)com.facebook.l.k.a(f1, 0.0D, 1.0D, 0.75D, 1.0D);
    // The pivot is the centre, so the content shrinks toward the middle.
    this.gestureController.container.setPivotX(this.gestureController.container.getWidth() / 2);
    this.gestureController.container.setPivotY(this.gestureController.container.getHeight() / 2);
    this.gestureController.container.setScaleX(f2);
    this.gestureController.container.setScaleY(f2);
    this.gestureController.callback.onScaleProgress(f1);
  }
}
