package com.bririnix.reels.fragment;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.reels.dialog.ReelOptionListener;
import com.bririnix.reels.model.ReelItem;

/**
 * Callback for the show-less option on a reel item. The selected option is forwarded to
 * reportStory with the item's reel. On completion, a long toast is shown and onReelsChanged is
 * called on the viewer.
 */
final class ShowLessCallback
        implements ReelOptionListener
{
  ShowLessCallback(ReelViewerFragment reelViewerFragment, ReelItem reelItem)
  {
    this.fragment = reelViewerFragment;
    this.reelItem = reelItem;
  }

  final ReelViewerFragment fragment;
  final ReelItem reelItem;

  @Override
  public final void onActionCompleted()
  {
    Toast.makeText(this.fragment.getContext(), R.string.stories_show_less_toast, Toast.LENGTH_LONG).show();
    ReelViewerFragment.onReelsChanged(this.fragment);
  }

  @Override
  public final void onOptionSelected(int option)
  {
    ReelViewerFragment.reportStory(this.fragment, reelItem.reel, option);
  }
}
