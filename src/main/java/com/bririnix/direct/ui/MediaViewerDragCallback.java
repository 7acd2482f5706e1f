/*
 * Adapts swipe-detector events to the gesture controller's DragCallback. A vertical drag moves and
 * shrinks the scalable container and reports a progress value. When a swipe ends, the viewer is
 * either dismissed or the container settles back using the shared spring config.
 */
package com.bririnix.direct.ui;

import com.dalnera.ui.widget.swipe.SwipeDragDetector;
import com.dalnera.ui.widget.swipe.SwipeDragListener;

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
  public final boolean onDown(float velocityX, float velocityY)
  {
    // A down event is forwarded as onFlingDismiss; ViewerDragListener dismisses on it and returns
    // true.
    return this.gestureController.callback.onFlingDismiss(velocityX, velocityY);
  }
  
  @Override
  public final void onDragBegin()
  {
    this.gestureController.callback.onDragBegin();
  }
  
  @Override
  public final void onPan(float offsetX)
  {
    this.gestureController.callback.onPan(offsetX);
  }
  
  @Override
  public final boolean onShouldDrag(float distanceY, float distanceX)
  {
    // Dragging is accepted only when distanceY is below zero; zero or any positive value refuses
    // it.
    return distanceY < 0.0F;
  }
  
  @Override
  public final void onSwipeEnd(SwipeDragDetector swipeDragDetector, float offset, float position, float velocityY)
  {
    // Dismiss on a long drag or a fast downward fling, otherwise spring back
    if ((offset > 400.0F) || ((offset > 0.0F) && (velocityY > 1250.0F)))
    {
      this.gestureController.callback.onDismiss();
      return;
    }
    swipeDragDetector.settle(position, velocityY, MediaViewerGestureController.DEFAULT_INTERPOLATOR);
  }
  
  @Override
  public final void onScroll(float translation, float offset)
  {
    // The container follows half of the finger translation: a translation of 300 moves it 150.
    this.gestureController.container.setTranslationY(0.5F * translation);
    double distance = Math.abs(offset);
    double height = this.gestureController.container.getHeight();
    // The absolute offset is clamped to the range from 0 to the container height before mapping,
    // so 2500 on a 2000-high container counts as 2000.
    float progress = (float)com.facebook.l.k.a(Math.min(Math.max(distance, 0.0D), height), 0.0D, this.gestureController.container.getHeight(), 1.0D, 0.0D);
    float scale = (float)com.facebook.l.k.a(progress, 0.0D, 1.0D, 0.75D, 1.0D);
    // Pivots at the centre so that scaling shrinks toward the middle; integer division drops half
    // pixels.
    this.gestureController.container.setPivotX(this.gestureController.container.getWidth() / 2);
    this.gestureController.container.setPivotY(this.gestureController.container.getHeight() / 2);
    this.gestureController.container.setScaleX(scale);
    this.gestureController.container.setScaleY(scale);
    this.gestureController.callback.onScaleProgress(progress);
  }
}
