package com.bririnix.mainfeed.reeltray;

/**
 * Moves the tray state machine to the timed-out state unless it is idle or finished.
 */
final class StateCheckRunnable implements Runnable {
  final ReelTrayStateMachine tray;

  StateCheckRunnable(ReelTrayStateMachine reelTrayStateMachine) {
    tray = reelTrayStateMachine;
  }

  @Override
  public final void run() {
    // IDLE and FINISHED are left as they are; any other state becomes TIMED_OUT and onStateChanged
    // runs.
    if (tray.state != ReelTrayState.IDLE) {
      if (tray.state != ReelTrayState.FINISHED) {
        tray.state = ReelTrayState.TIMED_OUT;
        tray.onStateChanged();
      }
    }
  }
}
