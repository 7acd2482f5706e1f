/*
 * Callback interface for a session's start, stop, mute-change and integer-coded error events.
 */
package com.bririnix.video.common;

public abstract interface SessionListener
{
  public abstract void onError(int errorCode);
  
  public abstract void onMuteChanged(boolean muted);
  
  public abstract void onStarted();
  
  public abstract void onStopped();
}
