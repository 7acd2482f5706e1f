/*
 * Runnable that calls onEnded on the session listener when posted, and does nothing if no listener
 * is set.
 */
package com.bririnix.video.common;

public final class DisconnectNotifier
  implements Runnable
{
  final BaseRtcSession session;
  
  public DisconnectNotifier(BaseRtcSession session)
  {
    this.session = session;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onEnded();
    }
  }
}
