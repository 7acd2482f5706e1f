/*
 * Tap handler that schedules a SaveVideoTask for the owning capture screen on a background
 * executor, so the tap returns without waiting for the task.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;

import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

/**
 * Runs a background task when tapped
 */
final class BackgroundTaskClickListener extends TapHandler {
  final LiveCaptureScreen owner;

  BackgroundTaskClickListener(LiveCaptureScreen owner) {
    super();

    this.owner = owner;
  }

  @Override
  public boolean onTap(View view) {
    // The context comes from the owner's activity at tap time, not when the listener is built.
    AnalyticsPoster.schedule(
        new SaveVideoTask(this.owner,
            this.owner.activity.getContext()), BackgroundExecutors.get());
    return true;
  }
}
