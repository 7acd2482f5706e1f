/*
 * On click, always calls the panel's refresh listener, without the focus and expansion checks that
 * ConditionalSubmitListener makes.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SubmitClickListener implements View.OnClickListener {
  final CommentInputPanel owner;

  SubmitClickListener(CommentInputPanel commentInputPanel) {
    this.owner = commentInputPanel;
  }

  @Override
  public final void onClick(View view) {
    // The body runs between two Logger.a calls, and the value returned by the first call is passed
    // to the second.
    int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1760729689);
    owner.refreshListener.onRefresh();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2137136230, entryId);
  }
}
