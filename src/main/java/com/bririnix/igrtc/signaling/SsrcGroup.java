/*
 * Holds one SSRC group's semantics string and a single SSRC.
 */
package com.bririnix.igrtc.signaling;

public final class SsrcGroup {
  public String semantics;
  public Long ssrc;
}
