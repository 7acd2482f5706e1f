/*
 * Gives the visibility of the left, center and right panes as functions of the swipe position.
 */
package com.bririnix.mainactivity;

import com.dalnera.ui.swipenavigation.SwipeVisibilityCurve;

final class SwipeCurve extends SwipeVisibilityCurve {

  @Override
  public final float getLeftVisibility(float position) {
    return 1.0f - SwipeVisibilityCurve.normalize(position, -1.0f, 0.0f);
  }

  @Override
  public final float getCenterVisibility(float from) {
    // Falls linearly from 1 at position 0 to 0 at -1 or 1; for example, 0.25 and -0.25 both give
    // 0.75.
    return from > 0.0f ? 1.0f - from : 1.0f + from;
  }

  @Override
  public final float getRightVisibility(float from) {
    return SwipeVisibilityCurve.normalize(from, 0.0f, 1.0f);
  }
}
