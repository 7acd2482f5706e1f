package com.bririnix.video.videocall.presenter;

import com.bririnix.video.videocall.activity.VideoCallActivity;

/**
 * Model attached to the call ended screen
 */
public final class CallUiBinding
{
  /**
   * View binder this model was created by
   */
  final CallViewBinder viewBinder;

  /**
   * Calling activity
   */
  public final VideoCallActivity activity;

  /**
   * Builds controller model for the call ended screen
   */
  CallUiBinding(CallViewBinder viewBinder, VideoCallActivity activity)
  {
    // CallViewBinder sets this on the ended screen so the screen can reach both the binder and the
    // activity.
    this.viewBinder = viewBinder;
    this.activity = activity;
  }
}
