/*
 * Connects the viewer's gestures to MediaViewerController. Dismiss requests close the viewer,
 * scale progress drives the background's alpha, and the other drag events are ignored.
 */
package com.bririnix.direct.ui;

final class ViewerDragListener
  implements DragCallback
{
  final MediaViewerController controller;
  
  ViewerDragListener(MediaViewerController mediaViewerController)
  {
    this.controller = mediaViewerController;
  }
  
  @Override
  public final boolean onFlingDismiss(float velocityX, float velocityY)
  {
    // Returns true whether or not dismiss found an open viewer.
    this.controller.dismiss();
    return true;
  }
  
  @Override
  public final void onDragBegin() {}
  
  @Override
  public final void onDismiss()
  {
    this.controller.dismiss();
  }
  
  @Override
  public final void onPan(float offsetX) {}
  
  @Override
  public final void onScaleProgress(float progress)
  {
    // progress comes from MediaViewerDragCallback.onScroll. viewerViews must still exist, so this
    // must not run after release.
    this.controller.viewerViews.background.setAlpha((float)com.facebook.l.k.a(progress, 0.0D, 1.0D, 0.75D, 1.0D));
  }
  
  @Override
  public final void onScroll(float x, float y) {}
  
  @Override
  public final void onDragEnd() {}
  
  @Override
  public final void onFling(float x, float y) {}
}
