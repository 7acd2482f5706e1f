package com.bririnix.reels.fragment;

import com.bririnix.reels.dialog.ReelOptionListener;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.CachedReel;

/**
 * Report-option callback for a live broadcast in a cached reel. Choosing an option forwards it to
 * reportReel with the reel and the broadcast's media id. Completion does nothing.
 */
final class ReelOptionsCallback
        implements ReelOptionListener
{
  ReelOptionsCallback(ReelViewerFragment reelViewerFragment, CachedReel reelItem, LiveBroadcastItem liveBroadcastItem)
  {
    this.fragment = reelViewerFragment;
    this.reelItem = reelItem;
    this.reelMedia = liveBroadcastItem;
  }

  final ReelViewerFragment fragment;
  final CachedReel reelItem;
  final LiveBroadcastItem reelMedia;

  @Override
  public final void onActionCompleted()
  {
  }

  @Override
  public final void onOptionSelected(int option)
  {
    // The option number is passed through unchanged; reportReel decides what it means.
    ReelViewerFragment.reportReel(this.fragment, this.reelItem, this.reelMedia.mediaId, option);
  }
}
