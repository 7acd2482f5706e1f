package com.bririnix.video.common;

/**
 * Focus gain arrives as onStarted and focus loss codes as onError.
 */
public abstract interface SessionListener
{
  public abstract void onError(int paramInt);
  
  public abstract void onMuteChanged(boolean paramBoolean);
  
  public abstract void onStarted();
  
  public abstract void onStopped();
}
