/*
 * Runnable that, when posted, calls onConnecting on the session's listener, and does nothing if no
 * listener is set.
 */
package com.bririnix.video.common;

public final class ConnectNotifier
  implements Runnable
{
  final BaseRtcSession session;
  
  public ConnectNotifier(BaseRtcSession session)
  {
    this.session = session;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onConnecting();
    }
  }
}
