/*
 * Groups an optional error detail, session state and version update.
 */
package com.bririnix.igrtc.signaling;

public final class SignalingMessage {
  public ErrorDetail errorDetail;
  public SessionStateMessage sessionState;
  public MediaUpdateBatch versionUpdate;
}
