/*
 * Click handler that sends the message composer's current text as a reply. It wraps the text in a
 * ReplyMessage and passes it to sendReplyMessage with the reel item and view model captured at
 * construction.
 */
package com.bririnix.reels.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.util.DisplayUtil;

final class HideClickListener
        implements View.OnClickListener
{
  HideClickListener(ReelViewerFragment fragment, ReelItem reelItem, ReelViewModel reelViewModel)
  {
    this.fragment = fragment;
    this.reelItem = reelItem;
    this.reelMenuTarget = reelViewModel;
  }

  final ReelViewerFragment fragment;
  final ReelItem reelItem;
  final ReelViewModel reelMenuTarget;

  @Override
  public final void onClick(View view)
  {
    // The token returned by the opening profiler marker is passed to the closing marker, so the
    // two bracket the send.
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1672283592);
    ReelViewerFragment.sendReplyMessage(fragment, this.reelItem, new ReplyMessage(DisplayUtil.getText(fragment.messageComposerText)), this.reelMenuTarget);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1675604117, i);
  }
}
