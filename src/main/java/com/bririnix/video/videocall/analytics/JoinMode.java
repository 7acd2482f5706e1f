package com.bririnix.video.videocall.analytics;

/**
 * Enum representing join modes for analytics purposes
 */
public enum JoinMode {
  CREATE("create"),
  JOIN("join"),
  REJOIN("rejoin"),
  NONE("none");

  /**
   * This is the string form of each mode, e.g. REJOIN gives "rejoin".
   */
  String wireName;

  JoinMode(String wireName) {
    this.wireName = wireName;
  }
}
