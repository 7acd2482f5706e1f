package com.bririnix.video.videocall.analytics;

/**
 * Enum representing camera facing direction for analytics purposes
 */
public enum CameraFacing {
  FRONT("front"),
  BACK("back");

  /**
   * This is the string form, separate from the constant name, e.g. "front".
   */
  final String wireName;

  CameraFacing(String wireName) {
    this.wireName = wireName;
  }
}
