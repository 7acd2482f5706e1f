package com.bririnix.reels.fragment;

import android.content.DialogInterface;

import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.user.account.User;

import java.util.List;

/**
 * Dialog click handler for a list of users. The tapped position selects a user from targets, which
 * is passed to openProfile with the reel item, view model and title.
 */
final class ReelOptionsClickListener
        implements DialogInterface.OnClickListener
{
  ReelOptionsClickListener(ReelViewerFragment reelViewerFragment, ReelItem reelItem, ReelViewModel reelViewModel, List targets, String title)
  {
    this.fragment = reelViewerFragment;
    this.reelItem = reelItem;
    this.reelMenuTarget = reelViewModel;
    this.targets = targets;
    this.title = title;
  }

  final ReelViewerFragment fragment;
  final ReelItem reelItem;
  final ReelViewModel reelMenuTarget;
  final List targets;
  final String title;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    // which is used as an index into targets, so it must be an item position within the list and
    // the element must be a User, or the get or the cast throws.
    ReelViewerFragment.openProfile(this.fragment, this.reelItem, this.reelMenuTarget, (User)this.targets.get(which), this.title);
  }
}
