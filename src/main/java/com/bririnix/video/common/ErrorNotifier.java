/*
 * Runnable that wraps the stored exception in a SessionException and passes it to the listener's
 * onFailure; nothing is delivered if no listener is set.
 */
package com.bririnix.video.common;

public final class ErrorNotifier
  implements Runnable
{
  final BaseRtcSession session;
  final Exception error;
  
  public ErrorNotifier(BaseRtcSession session, Exception exception)
  {
    this.session = session;
    this.error = exception;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onFailure(new SessionException(this.error));
    }
  }
}
