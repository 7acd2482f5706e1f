/*
 * Handles a tap on an inbox row by choosing between two InboxCellCallbacks paths. Pending
 * requests, and rows built without an avatar, only select the thread at the row's position. Every
 * other row opens the thread, passing the avatar's screen rectangle and a SpinnerAvatarListener on
 * that avatar. That is the same call AvatarClickListener makes.
 */
package com.bririnix.direct.inbox.cell;

import android.graphics.RectF;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.gradientspinneravatarview.GradientSpinnerAvatarView;

final class RowClickListener
  implements View.OnClickListener
{
  final boolean hasAvatar;
  final boolean isPendingRequest;
  final InboxCellCallbacks listener;
  final int position;
  final DirectThread thread;
  final InboxRowViewHolder viewHolder;
  
  RowClickListener(boolean pendingRequest, boolean withAvatar, InboxCellCallbacks inboxCellCallbacks, DirectThread directThread, InboxRowViewHolder inboxRowViewHolder, int rowPosition)
  {
    isPendingRequest = pendingRequest;
    hasAvatar = withAvatar;
    listener = inboxCellCallbacks;
    thread = directThread;
    viewHolder = inboxRowViewHolder;
    position = rowPosition;
  }
  
  @Override
  public final void onClick(View v)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1443838146);
    // Either flag alone is enough: a pending request that has an avatar still goes to
    // selectThread, while a normal thread with an avatar takes the openThread branch.
    if ((isPendingRequest) || (!hasAvatar))
    {
      listener.selectThread(position, thread);
    }
    else
    {
      InboxCellCallbacks callbacks = listener;
      DirectThread directThread = thread;
      // Only this branch measures the avatar, since selectThread takes a position and thread but
      // no view geometry.
      RectF rectF = DisplayUtil.getViewRect(viewHolder.avatarView);
      GradientSpinnerAvatarView gradientSpinnerAvatarView = viewHolder.avatarView;
      callbacks.openThread(directThread, rectF, new SpinnerAvatarListener(gradientSpinnerAvatarView));
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1092980952, i);
  }
}
