/*
 * Event object for one participant's conference state. The constructor wraps the call id, user id,
 * state and capabilities into a ConferenceState tied to the same call.
 */
package com.bririnix.video.videocall.events;

import com.bririnix.video.common.events.ConferenceState;

/**
 * Fired for each participant of a CONFERENCE_STATE realtime event.
 */
public final class ConferenceStateEvent extends VideoCallEvent {
  private final ConferenceState conferenceState;

  public ConferenceStateEvent(String videoCallId, String userId, int state, int capabilities) {
    super(videoCallId);
    this.conferenceState = new ConferenceState(videoCallId, userId, state, capabilities);
  }
}
