/*
 * Editor-action handler for the reply composer. When the keyboard's send action fires, it turns
 * the composer's text into a ReplyMessage and sends it with the reel item and view model captured
 * at construction, the same path the send click takes.
 */
package com.bririnix.reels.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.common.util.DisplayUtil;

final class HideEditorActionListener
        implements TextView.OnEditorActionListener
{
  HideEditorActionListener(ReelViewerFragment fragment, ReelItem reelItem, ReelViewModel reelViewModel)
  {
    this.fragment = fragment;
    this.reelItem = reelItem;
    this.reelMenuTarget = reelViewModel;
  }

  final ReelViewerFragment fragment;
  final ReelItem reelItem;
  final ReelViewModel reelMenuTarget;

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
  {
    boolean bool = false;
    // Only IME_ACTION_SEND sends. Any other action returns false, so the text view's default
    // handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEND)
    {
      ReelViewerFragment fragment = this.fragment;
      String text = DisplayUtil.getText(fragment.messageComposerText);

      ReplyMessage replyMessage = new ReplyMessage(text);
      ReelViewerFragment.sendReplyMessage(fragment, this.reelItem, replyMessage, this.reelMenuTarget);
      // True tells the text view the action was consumed.
      bool = true;
    }
    return bool;
  }
}
