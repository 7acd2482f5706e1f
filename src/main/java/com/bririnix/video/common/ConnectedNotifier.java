/*
 * Runnable that refreshes the session's poll timer through BaseRtcSession.updatePollTimer and then
 * calls onPeerFailed on the listener if one is set.
 */
package com.bririnix.video.common;

public final class ConnectedNotifier
  implements Runnable
{
  final BaseRtcSession session;
  
  public ConnectedNotifier(BaseRtcSession session)
  {
    this.session = session;
  }
  
  public final void run()
  {
    BaseRtcSession.updatePollTimer(this.session);
    if (this.session.listener != null) {
      this.session.listener.onPeerFailed();
    }
  }
}
