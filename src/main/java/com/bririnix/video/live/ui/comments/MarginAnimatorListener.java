/*
 * On each animation frame, copies the animator's "width" and "margin" values into the panel's
 * LinearLayout params. The margin goes on the left or the right side, depending on the panel's
 * alignment.
 */
package com.bririnix.video.live.ui.comments;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  final CommentInputPanel owner;

  MarginAnimatorListener(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    LinearLayout.LayoutParams layoutParams =
        (LinearLayout.LayoutParams) owner.panelLayout.getLayoutParams();
    // Weight is set to zero so that spare space in the LinearLayout does not override the animated
    // fixed width.
    layoutParams.weight = 0.0f;
    // The animator must carry Integer values named "width" and "margin"; without them this cast
    // fails.
    layoutParams.width = ((Integer) valueAnimator.getAnimatedValue("width")).intValue();
    if (owner.alignLeft) {
      layoutParams.leftMargin = ((Integer) valueAnimator.getAnimatedValue("margin")).intValue();
    } else {
      layoutParams.rightMargin = ((Integer) valueAnimator.getAnimatedValue("margin")).intValue();
    }
    // Setting the params again is what requests a new layout; changing the fields alone would not
    // do so.
    owner.panelLayout.setLayoutParams(layoutParams);
  }
}
