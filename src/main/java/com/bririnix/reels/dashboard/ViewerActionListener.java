/*
 * Receives the row actions that the click listener classes forward from ViewerRowAdapter rows. Two
 * callbacks take an aggregate and two take a user.
 */
package com.bririnix.reels.dashboard;

import com.bririnix.reels.model.ReelAggregate;
import com.dalnera.user.account.User;

public interface ViewerActionListener
{
  public abstract void onAggregateClick(ReelAggregate reelAggregate);

  public abstract void onAggregateHide(ReelAggregate reelAggregate);

  public abstract void onUserHide(User user);

  public abstract void onUserUnhide(User user);
}
