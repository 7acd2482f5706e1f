/*
 * Immutable wrapper holding one VideoCallInfo set at construction.
 */
package com.bririnix.video.videocall.session;

import com.dalnera.model.videocall.VideoCallInfo;

public class VideoCallInfoHolder {
  public final VideoCallInfo info;

  public VideoCallInfoHolder(VideoCallInfo info) {
    this.info = info;
  }
}
