/*
 * Handles a tap by submitting the panel's comment and reports every tap as consumed.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;

final class ClickHandler extends TapHandler {
  final CommentInputPanel owner;

  ClickHandler(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final boolean onTap(View view) {
    owner.submitComment();
    // Always true, whatever the submission does.
    return true;
  }
}
