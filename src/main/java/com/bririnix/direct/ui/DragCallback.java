package com.bririnix.direct.ui;

/**
 * Receives the drag, scale and dismiss events of the media viewer's gesture controller.
 */
public abstract interface DragCallback
{
  public abstract void onDismiss();
  
  public abstract void onDragBegin();
  
  public abstract void onDragEnd();
  
  public abstract void onFling(float x, float y);
  
  public abstract boolean onFlingDismiss(float velocityX, float velocityY);
  
  public abstract void onPan(float offsetX);
  
  public abstract void onScaleProgress(float progress);
  
  public abstract void onScroll(float x, float y);

  /**
   * A long press on the viewer, at screen coordinates: held media pauses as for the first scroll
   * (TouchGestureHandler calls it; onDragMove and onDragEnd follow until the finger lifts).
   */
  default void onLongPressStart(float x, float y)
  {
    onScroll(x, y);
  }
  
  /** The held finger moves: as a fling, it moves what the press picked up. */
  default void onDragMove(float x, float y)
  {
    onFling(x, y);
  }
}
