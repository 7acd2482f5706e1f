/*
 * Wraps the call ended screen and, when built, gives that screen a binding back to this binder and
 * the hosting activity.
 */
package com.bririnix.video.videocall.presenter;

import com.bririnix.video.videocall.activity.VideoCallActivity;
import com.bririnix.video.videocall.view.CallEndedScreen;

public final class CallViewBinder
{
  /**
   * The screen that CallPresenter fills in when a call ends or fails.
   */
  public final CallEndedScreen viewHolder;

  public CallViewBinder(CallEndedScreen viewHolder, VideoCallActivity activity)
  {
    this.viewHolder = viewHolder;
    this.viewHolder.controller = new CallUiBinding(this, activity);
  }
}
