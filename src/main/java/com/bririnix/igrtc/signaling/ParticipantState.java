/*
 * Holds a participant's mapped state code and capability string.
 */
package com.bririnix.igrtc.signaling;

public final class ParticipantState {
  public int state;
  public String userCapabilities;
}
