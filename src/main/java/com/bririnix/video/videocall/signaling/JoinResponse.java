/*
 * Holds the parsed join reply: call id, SDP response text and per-media status strings.
 */
package com.bririnix.video.videocall.signaling;

import com.bririnix.video.common.ServerDataResponse;

import java.util.HashMap;

public final class JoinResponse extends ServerDataResponse {
  public HashMap<String, String> mediaStatus;
  public String sdpResponse;
  public String videoCallId;
}
