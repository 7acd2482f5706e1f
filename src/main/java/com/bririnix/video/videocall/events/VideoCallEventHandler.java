/*
 * Base handler type that limits BaseVideoEventHandler to VideoCallEvent subclasses and passes the
 * unique id straight to the parent.
 */
package com.bririnix.video.videocall.events;

import com.bririnix.video.common.events.BaseVideoEventHandler;

public abstract class VideoCallEventHandler<EventType extends VideoCallEvent> extends BaseVideoEventHandler<EventType> {
  public VideoCallEventHandler(String uniqueId) {
    super(uniqueId);
  }
}
