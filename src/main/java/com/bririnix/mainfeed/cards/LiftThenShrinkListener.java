/*
 * Starts the next animation on the target view when the current one ends. Paired with
 * ShrinkThenLiftListener, it makes the arrow alternate between lift and shrink, and nothing in
 * either listener ends the cycle.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;
import android.view.animation.Animation;

final class LiftThenShrinkListener implements Animation.AnimationListener {
  final View target;
  final Animation nextAnimation;

  LiftThenShrinkListener(View target, Animation nextAnimation) {
    this.target = target;
    this.nextAnimation = nextAnimation;
  }

  public final void onAnimationEnd(Animation animation) {
    target.startAnimation(nextAnimation);
  }

  public final void onAnimationRepeat(Animation animation) {
  }

  public final void onAnimationStart(Animation animation) {
  }
}
