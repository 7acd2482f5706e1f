package com.bririnix.direct.ui;

/**
 * Receives the drag, scale and dismiss events of the media viewer's gesture controller.
 */
public abstract interface DragCallback
{
  public abstract void onDismiss();
  
  public abstract void onDragBegin();
  
  public abstract void onDragEnd();
  
  public abstract void onFling(float paramFloat1, float paramFloat2);
  
  public abstract boolean onFlingDismiss(float paramFloat1, float paramFloat2);
  
  public abstract void onPan(float paramFloat);
  
  public abstract void onScaleProgress(float paramFloat);
  
  public abstract void onScroll(float paramFloat1, float paramFloat2);
}
