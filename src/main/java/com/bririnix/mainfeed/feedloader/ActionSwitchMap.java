/*
 * Fills the table once, when the class loads; onUndoHideClicked reads it at index viewMode minus
 * one, and any slot left 0 falls to that switch's default.
 */
package com.bririnix.mainfeed.feedloader;

// Maps hide reason constants to the case labels used when undoing a hide.
final class ActionSwitchMap
{
  static final int[] actionOrdinals = new int[com.bririnix.feed.ui.visibility.FeedItemFlags.values().length];
  
  static
  {
    // A NoSuchFieldError skips only its own entry and leaves that slot 0.
    try
    {
      actionOrdinals[(com.bririnix.feed.ui.visibility.FeedItemFlags.HIDE_POST - 1)] = 1;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      actionOrdinals[(com.bririnix.feed.ui.visibility.FeedItemFlags.UNFOLLOW_AUTHOR - 1)] = 2;
    }
    catch (NoSuchFieldError e) {}
    try
    {
      actionOrdinals[(com.bririnix.feed.ui.visibility.FeedItemFlags.HIDE_POST_RECS_FROM_AUTHOR - 1)] = 3;
    }
    catch (NoSuchFieldError e) {}
  }
}
