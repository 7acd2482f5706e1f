/*
 * Enumerates the failure kinds a BroadcastException carries: init, feature block, camera, RTC
 * session and speed test.
 */
package com.bririnix.video.live.streaming.common;

/**
 * Reason for broadcast failure.
 */
@com.facebook.a.a.a
public enum BroadcastFailureType {
  InitFailure,
  InitFailureWithUserMessage,
  InitFailureFeatureBlock,
  CameraFailure,
  RtcSessionFailure,
  RtcSessionUnavailable,
  SpeedTestFailure;
}
