/*
 * On click, calls the panel's refresh listener only while the comment field is not focusable and
 * the panel is expanded; otherwise the click has no effect here.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ConditionalSubmitListener implements View.OnClickListener {
  final CommentInputPanel owner;

  ConditionalSubmitListener(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onClick(View view) {
    int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2123260324);
    // Both conditions must hold, so a focusable field or a collapsed panel makes the click a
    // no-op.
    if (!owner.commentField.isFocusable() && owner.isExpanded()) {
      owner.refreshListener.onRefresh();
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -831162557, entryId);
  }
}
