/*
 * Maps PermissionStatus ordinals to small integer labels: DENIED becomes 1, DENIED_DONT_ASK_AGAIN
 * becomes 2, and every other status stays at the array default of 0.
 */
package com.bririnix.video.live.ui.comments;

import com.dalnera.permissions.PermissionStatus;

// Ordinal lookup table for switches on PermissionStatus.
public final class PermissionResultMap {
  public static final int[] $SwitchMap$com$instagram$permissions$PermissionStatus =
      new int[PermissionStatus.values().length];

  static {
    // Each entry has its own guard, so a status constant that is missing at run time skips only
    // its own entry and does not stop class initialisation.
    try {
      $SwitchMap$com$instagram$permissions$PermissionStatus[PermissionStatus.DENIED.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$instagram$permissions$PermissionStatus[
          PermissionStatus.DENIED_DONT_ASK_AGAIN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
