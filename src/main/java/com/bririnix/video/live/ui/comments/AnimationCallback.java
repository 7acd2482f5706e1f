/*
 * Two hooks, run when a panel animation starts and when it ends.
 */
package com.bririnix.video.live.ui.comments;

interface AnimationCallback {
  void onEnd();

  void onStart();
}
