package com.bririnix.video.videocall.analytics;

/**
 * Enum representing the type of call for analytics purposes
 */
public enum CallType {
  AUDIO_ONLY("audio_only"),
  VIDEO_CALL("video_call");

  /**
   * This is the string form, separate from the constant name, e.g. "audio_only".
   */
  final String wireName;

  CallType(String wireName) {
    this.wireName = wireName;
  }
}
