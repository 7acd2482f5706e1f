/*
 * Drives call-stats display for debug overlays. A RepeatingTimer built with 1000 and a
 * StatsTickListener issues the stats requests on each tick. onSuccess takes a BandwidthStats
 * result and hands a BandwidthStatsUpdater, together with a Handler on the main looper, to a
 * helper call. The CallParticipantsManagers in listeners are the overlays that the updater writes
 * to.
 */
package com.bririnix.video.videocall.stats;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.igrtc.codec.BandwidthStats;
import com.dalnera.common.callback.ResultCallback;
import com.bririnix.video.videocall.presenter.CallParticipantsManager;
import com.bririnix.video.videocall.session.CallHolder;
import com.dalnera.util.timer.RepeatingTimer;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoCallStatsManager extends ResultCallback {
  final javax.inject.Provider<CallHolder> sessionProvider;
  /**
   * A copy-on-write list lets the updater iterate while managers are added or removed.
   */
  public final CopyOnWriteArrayList<CallParticipantsManager> listeners = new CopyOnWriteArrayList<>();
  public final RepeatingTimer bandwidthTimer;
  private final Handler mainHandler;

  public VideoCallStatsManager(javax.inject.Provider<CallHolder> sessionProvider) {
    this.bandwidthTimer = new RepeatingTimer(1000, new StatsTickListener(this));
    this.sessionProvider = sessionProvider;
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public final void onSuccess(Object stats) {
    // The result is cast without a check, so it must be a BandwidthStats.
    BandwidthStats bandwidthStats = (BandwidthStats) stats;
    com.facebook.tools.dextr.runtime.a.e.a(mainHandler, new BandwidthStatsUpdater(this, bandwidthStats),
        1348555712);
  }
}
