/*
 * Opens a thread when its avatar is tapped. The listener holds the row's thread and view holder
 * from construction, and onClick passes InboxCellCallbacks.openThread three things: that thread,
 * the avatar's on-screen rectangle, and a SpinnerAvatarListener wrapping the same avatar view.
 */
package com.bririnix.direct.inbox.cell;

import android.graphics.RectF;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

final class AvatarClickListener
  implements View.OnClickListener
{
  final InboxCellCallbacks listener;
  final DirectThread thread;
  final InboxRowViewHolder viewHolder;
  
  AvatarClickListener(InboxCellCallbacks inboxCellCallbacks, DirectThread directThread, InboxRowViewHolder inboxRowViewHolder)
  {
    listener = inboxCellCallbacks;
    thread = directThread;
    viewHolder = inboxRowViewHolder;
  }
  
  @Override
  public final void onClick(View v)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 26421047);
    InboxCellCallbacks callbacks = listener;
    DirectThread directThread = thread;
    // The rectangle is read when the click happens, so it reflects where the avatar sits at that
    // moment rather than when the listener was built.
    RectF rectF = DisplayUtil.getViewRect(viewHolder.avatarView);
    GradientSpinnerAvatarView gradientSpinnerAvatarView = viewHolder.avatarView;
    callbacks.openThread(directThread, rectF, new SpinnerAvatarListener(gradientSpinnerAvatarView));
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1772096282, i);
  }
}
