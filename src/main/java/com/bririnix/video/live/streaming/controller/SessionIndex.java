/*
 * Immutable pair that ties a streaming controller to an integer index; only this package can
 * create one.
 */
package com.bririnix.video.live.streaming.controller;

public final class SessionIndex
{
  public final int index;
  public final LiveStreamingController session;

  SessionIndex(LiveStreamingController liveStreamingController, int index)
  {
    this.session = liveStreamingController;
    this.index = index;
  }
}
