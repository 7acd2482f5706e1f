/*
 * Immutable pairing of a StreamRenderer with an integer index, both fixed at construction.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.igrtc.webrtc.StreamRenderer;

public class IceCandidateHolder {

  public final StreamRenderer candidate;
  public final int sdpIndex;

  public IceCandidateHolder(StreamRenderer candidate, int sdpIndex) {
    this.candidate = candidate;
    this.sdpIndex = sdpIndex;
  }
}
