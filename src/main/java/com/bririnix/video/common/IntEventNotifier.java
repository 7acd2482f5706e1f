/*
 * Runnable that reports a stream count to the listener's onStatusChanged. SessionEventForwarder
 * creates it with pendingCount just after changing that count. The value is captured when the task
 * is built, so later changes do not alter what is delivered.
 */
package com.bririnix.video.common;

final class IntEventNotifier
  implements Runnable
{
  final BaseRtcSession session;
  final int value;
  
  IntEventNotifier(BaseRtcSession session, int count)
  {
    this.session = session;
    this.value = count;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onStatusChanged(this.value);
    }
  }
}
