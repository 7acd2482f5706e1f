/*
 * Holds one participant's source key, media descriptions and SSRC groups.
 */
package com.bririnix.igrtc.signaling;

import java.util.List;

public final class ParticipantMedia {
  public List<MediaDescription> media;
  public List<SsrcGroup> ssrcGroups;
  public String sourceKey;
}
