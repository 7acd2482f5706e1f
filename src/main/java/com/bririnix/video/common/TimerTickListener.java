/*
 * Timer listener that passes each tick's elapsed milliseconds to the session listener's onTimeout,
 * if a listener is set.
 */
package com.bririnix.video.common;

import com.dalnera.util.timer.TimerListener;

final class TimerTickListener
  implements TimerListener
{
  final BaseRtcSession session;
  
  TimerTickListener(BaseRtcSession videoSession)
  {
    this.session = videoSession;
  }
  
  @Override
  public final void onTick(long elapsedMs)
  {
    if (this.session.listener != null) {
      this.session.listener.onTimeout(elapsedMs);
    }
  }
}
