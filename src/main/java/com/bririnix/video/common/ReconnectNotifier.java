/*
 * Runnable that calls onClose on the session listener when posted, if a listener is set.
 */
package com.bririnix.video.common;

final class ReconnectNotifier
  implements Runnable
{
  final BaseRtcSession session;
  
  ReconnectNotifier(BaseRtcSession session)
  {
    this.session = session;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onClose();
    }
  }
}
