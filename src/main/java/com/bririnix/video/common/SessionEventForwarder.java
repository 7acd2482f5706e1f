/*
 * Receives events from the RtcSession and relays them in two ways: it posts Runnable notifiers to
 * the session's main handler for the listener, and it calls the session's own hooks directly along
 * with sessionId. pendingCount is shared state: each stream add raises it by one, each removal
 * lowers it, and the new value travels with the notifications. Every hook call needs a non-null
 * sessionId; a null id throws NullPointerException after any notifiers have already been posted.
 */
package com.bririnix.video.common;

import com.bririnix.igrtc.webrtc.StreamRenderer;

public final class SessionEventForwarder
{
  public final BaseRtcSession session;
  
  public SessionEventForwarder(BaseRtcSession videoSession)
  {
    this.session = videoSession;
  }
  
  public final void onStreamAdded(StreamRenderer streamRenderer)
  {
    // The count is raised before posting so that IntEventNotifier captures the new value. For
    // example, 2 becomes 3, and 3 goes to both onStatusChanged and onStreamEvent.
    this.session.pendingCount = (1 + this.session.pendingCount);
    com.facebook.tools.dextr.runtime.a.e.a(this.session.mainHandler, new IntEventNotifier(this.session, this.session.pendingCount), 1046756197);
    com.facebook.tools.dextr.runtime.a.e.a(this.session.mainHandler, new RemoteStreamNotifier(this.session, streamRenderer), -593605480);
    BaseRtcSession videoSession = this.session;
    String sessionId = this.session.sessionId;
    if (sessionId == null) {
      throw new NullPointerException();
    }
    videoSession.onStreamEvent(sessionId, streamRenderer, this.session.pendingCount);
  }
  
  public final void onStreamRemoved(StreamRenderer streamRenderer)
  {
    // No lower bound is applied, so the count is simply the number of adds minus the number of
    // removals.
    this.session.pendingCount = (-1 + this.session.pendingCount);
    com.facebook.tools.dextr.runtime.a.e.a(this.session.mainHandler, new IntEventNotifier(this.session, this.session.pendingCount), 1046756197);
    com.facebook.tools.dextr.runtime.a.e.a(this.session.mainHandler, new DataChannelNotifier(this.session, streamRenderer), -1990956264);
    BaseRtcSession videoSession = this.session;
    String sessionId = this.session.sessionId;
    if (sessionId == null) {
      throw new NullPointerException();
    }
    videoSession.onStreamEventEnd(sessionId, streamRenderer, this.session.pendingCount);
  }
  
  public final void onTextEvent(String message)
  {
    BaseRtcSession videoSession = this.session;
    // Text events leave pendingCount unchanged; its current value is passed along as it is.
    int pendingCount = this.session.pendingCount;
    com.facebook.tools.dextr.runtime.a.e.a(videoSession.mainHandler, new EmptyEventTask(videoSession, message, pendingCount), 1925154061);
    videoSession = this.session;
    String sessionId = this.session.sessionId;
    if (sessionId == null) {
      throw new NullPointerException();
    }
    videoSession.onTextEvent(sessionId, message, this.session.pendingCount);
  }
  
  public final void onTimedEvent(String message, long timestampMs)
  {
    Long.valueOf(timestampMs);
    BaseRtcSession videoSession = this.session;
    String sessionId = this.session.sessionId;
    if (sessionId == null) {
      throw new NullPointerException();
    }
    // Timed events are not posted to the main handler; only the session's own hook receives them.
    videoSession.onTimedEvent(sessionId, message, timestampMs);
  }
  
  public final void onTimedEventEnd(String message, long timestampMs)
  {
    Long.valueOf(timestampMs);
    BaseRtcSession videoSession = this.session;
    String sessionId = this.session.sessionId;
    if (sessionId == null) {
      throw new NullPointerException();
    }
    videoSession.onTimedEventEnd(sessionId, message, timestampMs);
  }
}
