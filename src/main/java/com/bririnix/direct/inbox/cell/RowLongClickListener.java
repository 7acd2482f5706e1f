/*
 * Long-pressing an inbox row asks InboxCellCallbacks.tryMoveThread to handle the row's thread,
 * passing the avatar's screen rectangle as measured at press time.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;

import com.bririnix.direct.model.DirectThread;
import com.dalnera.common.util.DisplayUtil;

final class RowLongClickListener
  implements View.OnLongClickListener
{
  final InboxCellCallbacks listener;
  final int position;
  final DirectThread thread;
  final InboxRowViewHolder viewHolder;
  
  RowLongClickListener(InboxCellCallbacks inboxCellCallbacks, int rowPosition, DirectThread directThread, InboxRowViewHolder inboxRowViewHolder)
  {
    listener = inboxCellCallbacks;
    position = rowPosition;
    thread = directThread;
    viewHolder = inboxRowViewHolder;
  }
  
  @Override
  public final boolean onLongClick(View v)
  {
    listener.tryMoveThread(thread, DisplayUtil.getViewRect(viewHolder.avatarView));
    // Returning true marks the long press as consumed, so Android does not also deliver the row's
    // ordinary click afterwards.
    return true;
  }
}
