/*
 * Lifecycle states of a video call; isCallActive treats STARTING, STARTED and DISCONNECTED as
 * active.
 */
package com.bririnix.video.videocall.session;

public enum VideoCallState {
  READY,
  STARTING,
  STARTED,
  DISCONNECTED,
  ERROR,
  ENDING,
  ENDED,
}
