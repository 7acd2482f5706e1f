/*
 * Holds participant media updates between two version numbers.
 */
package com.bririnix.igrtc.signaling;

import java.util.List;

public final class MediaUpdateBatch {
  public Integer fromVersion;
  public List<ParticipantMedia> mediaUpdates;
  public Integer toVersion;
}
