/*
 * Holds an error's detailed reason text and its mapped reason code.
 */
package com.bririnix.igrtc.signaling;

public final class ErrorDetail {
  public String detailedReason;
  public int reason;
}
