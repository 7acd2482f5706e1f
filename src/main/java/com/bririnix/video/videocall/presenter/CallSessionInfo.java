package com.bririnix.video.videocall.presenter;

import com.bririnix.video.videocall.activity.VideoCallActivity;
import com.bririnix.video.videocall.intf.VideoCallSource;
import com.dalnera.model.videocall.VideoCallInfo;

/**
 * Information about a call used by the presenter
 */
public final class CallSessionInfo
{
  /**
   * Instance of presenter this model is being used by
   */
  public final CallPresenter presenter;

  /**
   * Information about the call
   */
  public final VideoCallInfo info;

  /**
   * Source that started the call
   */
  public final VideoCallSource source;

  /**
   * Activity hosting the call
   */
  public final VideoCallActivity activity;

  /**
   * Builds models containing information about a call
   */
  public CallSessionInfo(CallPresenter presenter, VideoCallInfo info, VideoCallSource callSource,
      VideoCallActivity activity)
  {
    // All fields are final, so this is a fixed snapshot of the call details, stored as given.
    this.presenter = presenter;
    this.info = info;
    source = callSource;
    this.activity = activity;
  }
}
