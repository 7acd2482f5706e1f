/*
 * Runnable that refreshes the session's poll timer and then calls onReady on the listener if one
 * is set; the timer update runs even when there is no listener.
 */
package com.bririnix.video.common;

public final class ReconnectingNotifier
  implements Runnable
{
  final BaseRtcSession session;
  
  public ReconnectingNotifier(BaseRtcSession session)
  {
    this.session = session;
  }
  
  public final void run()
  {
    BaseRtcSession.updatePollTimer(this.session);
    if (this.session.listener != null) {
      this.session.listener.onReady();
    }
  }
}
