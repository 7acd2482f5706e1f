/*
 * Timer tick that asks the current call's RTC connection for media stats. With a connection, a
 * MediaStatsRunnable built with that connection and the stats manager is passed through a helper
 * call to the connection's executor2. Without a connection, the manager's onFailure receives a
 * RuntimeException.
 */
package com.bririnix.video.videocall.stats;

import com.bririnix.igrtc.webrtc.MediaStatsRunnable;
import com.bririnix.igrtc.webrtc.RtcSession;
import com.bririnix.video.common.BaseRtcSession;
import com.dalnera.util.timer.TimerListener;

final class StatsTickListener implements TimerListener {
  final VideoCallStatsManager manager;

  StatsTickListener(VideoCallStatsManager manager) {
    this.manager = manager;
  }

  @Override
  public final void onTick(long startTime) {
    VideoCallStatsManager statsManager = manager;
    BaseRtcSession session =
        statsManager.sessionProvider.get().provider.session.rtcSession;
    // A missing client is reported as a failure instead of skipping the tick silently.
    if (session.webRtcClient != null) {
      RtcSession connection = session.webRtcClient;
      connection.executor2.execute(com.facebook.tools.dextr.runtime.a.d.a(
          new MediaStatsRunnable(connection, statsManager), -304922480));
    } else {
      statsManager.onFailure(new RuntimeException("No connection for stats."));
    }
  }
}
