/*
 * Holds one startup tracking event and passes it to the tray state machine's tracer when run, so
 * the log call can be handed to anything that runs a Runnable.
 */
package com.bririnix.mainfeed.reeltray;

import com.dalnera.util.startup.tracking.StartupTrackingEvent;

/**
 * Forwards a startup tracking event to the tray's tracer.
 */
final class TrackingRunnable implements Runnable {
  final StartupTrackingEvent tracking;
  final ReelTrayStateMachine tray;

  TrackingRunnable(ReelTrayStateMachine reelTrayStateMachine, StartupTrackingEvent startupTrackingEvent) {
    tray = reelTrayStateMachine;
    tracking = startupTrackingEvent;
  }

  @Override
  public final void run() {
    tray.tracer.log(tracking);
  }
}
