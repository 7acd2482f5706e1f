package com.bririnix.video.videocall.presenter;

import com.bririnix.video.videocall.model.VideoCallParticipantHolder;
import com.bririnix.video.videocall.view.CallViewHolder;

/**
 * Holds a call participant entry together with the call view
 */
public final class CallViewBundle
{
  /**
   * Participant entry
   */
  public final VideoCallParticipantHolder participant;

  /**
   * Layout holding resources displayed in video call view
   */
  public final CallViewHolder view;

  /** The call's permissions, asked for from the view's camera prompt; set by the call screen. */
  public com.bririnix.video.videocall.model.VideoCallPermissions controller;

  /**
   * Builds an object containing references to resources in a video call view
   *
   * @param layout holding resources displayed in video call view
   * @param info participant entry
   */
  public CallViewBundle(VideoCallParticipantHolder info, CallViewHolder layout)
  {
    // The argument order is entry then view, the reverse of the parameter docs above.
    participant = info;
    view = layout;
  }
}
