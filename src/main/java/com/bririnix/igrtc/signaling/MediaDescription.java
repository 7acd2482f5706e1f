/*
 * Holds one media entry's enabled flag, id, SSRC list and type.
 */
package com.bririnix.igrtc.signaling;

import java.util.List;

public final class MediaDescription {
  public boolean enabled;
  public String id;
  public List<Long> ssrcs;
  public Integer type;
}
