package com.bririnix.video.common;

final class IntEventNotifier
  implements Runnable
{
  final VideoSession2 session;
  final int value;
  
  IntEventNotifier(VideoSession2 paramVideoSession2, int paramInt)
  {
    this.session = paramVideoSession2;
    this.value = paramInt;
  }
  
  /**
   * Reports the count captured at posting time, not the current one.
   */
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onStatusChanged(this.value);
    }
  }
}
