package com.bririnix.video.videocall.controller;

import com.dalnera.model.videocall.VideoCallInfo;

/**
 * This class handles call ending
 */
public final class CallEndListener
{
  /**
   * Parent controller instance
   */
  final VideoCallController controller;

  /**
   * Builds a new call end handler using the specified parent controller
   * @param controller the video call controller whose fragment is cleared when the call ends
   */
  CallEndListener(VideoCallController controller)
  {
    // Only stores the controller; the fragment is read from it each time a call ends, not captured
    // here.
    this.controller = controller;
  }

  /**
   * Handles a call end event
   */
  public final void onCallEnded(VideoCallInfo call)
  {
    call.toString();
    // Only detaches the fragment's end listener. The call is neither left nor unbound here.
    clearEndHandler(this);
  }

  /**
   * Clears end call listener from video call fragment
   */
  public static void clearEndHandler(CallEndListener endHandler)
  {
    // The fragment may be null, so the listener is cleared only when a fragment is attached.
    if (endHandler.controller.callFragment != null) {
      endHandler.controller.callFragment.callEndListener = null;
    }
  }
}
