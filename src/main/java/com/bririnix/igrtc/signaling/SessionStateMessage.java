/*
 * Holds a session state version and each participant's state by key.
 */
package com.bririnix.igrtc.signaling;

import java.util.HashMap;

public final class SessionStateMessage {
  public HashMap<String, ParticipantState> participantStates;
  public Integer version;
}
