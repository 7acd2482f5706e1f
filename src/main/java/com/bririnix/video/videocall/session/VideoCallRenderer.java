/*
 * VideoRenderer bound to a RenderSurface that also keeps the participant it draws for. The surface
 * goes to the superclass, and toString delegates to the participant.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.igrtc.webrtc.RenderSurface;
import com.bririnix.video.videocall.model.VideoCallParticipant;

import org.webrtc.VideoRenderer;

public final class VideoCallRenderer extends VideoRenderer {
  public final VideoCallParticipant renderData;
  public final RenderSurface renderTarget;

  public VideoCallRenderer(VideoCallParticipant renderData, RenderSurface renderTarget) {
    super(renderTarget);
    this.renderData = renderData;
    this.renderTarget = renderTarget;
  }

  @Override
  public final String toString() {
    return renderData.toString();
  }
}
