package com.bririnix.reels.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.user.account.User;

/**
 * Handles the reply bar's send click. When the current item holder has items, it hides the
 * keyboard, takes the current item's owner, resets the holder and calls onAudienceSelected with
 * that owner and the reply bar's on-screen bounds.
 */
final class SendClickListener
    implements View.OnClickListener
{
  final ReelViewerFragment fragment;

  SendClickListener(ReelViewerFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view)
  {
    int i = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 167725619);
    // With no items, the click only records the profiler markers.
    if (!fragment.currentItem.getItems().isEmpty())
    {
      DisplayUtil.hideKeyboard(fragment.messageComposerText);
      // The owner is read before reset, which may clear the current item it comes from.
      User user = fragment.currentItem.getCurrentItem().owner;
      fragment.currentItem.reset();
      fragment.onAudienceSelected(user, DisplayUtil.getViewBounds(fragment.replyBar));
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1761906348, i);
  }
}
