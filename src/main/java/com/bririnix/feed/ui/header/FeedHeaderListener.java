package com.bririnix.feed.ui.header;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.reels.model.CachedReel;

/**
 * Callbacks the header's click listeners forward to. The int argument is the position captured
 * when each listener was built.
 */
public abstract interface FeedHeaderListener
{
  public abstract void onItemEvent(FeedItem feedItem);
  
  public abstract void onStateEvent(FeedItem feedItem, FeedItemViewState feedItemViewState);
  
  public abstract void onHeaderClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position);
  
  public abstract void onHashtagClick(FeedItem feedItem, Hashtag hashtag, FeedItemViewState feedItemViewState, int position);
  
  /**
   * Called for an avatar tap with a reel when the story surface is not eligible for the
   * zero-rating notice.
   */
  public abstract void bindAvatar(CachedReel reelItem, GradientSpinner gradientSpinner, CircularImageView circularImageView);
  
  public abstract void onSecondaryStateEvent(FeedItem feedItem, FeedItemViewState feedItemViewState);
  
  public abstract void onSecondaryHeaderClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position);
  
  public abstract void onActionClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position);
  
  public abstract void onTertiaryStateEvent(FeedItem feedItem, FeedItemViewState feedItemViewState);
  
  public abstract void onTertiaryHeaderClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position);
  
  public abstract void onItemSecondaryEvent(FeedItem feedItem);
  
  public abstract void onMenuClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position);
  
  /**
   * Receives avatar taps when there is no reel item or the spinner is showing.
   */
  public abstract void onAvatarClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position);

  // The header's taps as its click listeners and spans call them, each handed to the callback
  // above that serves that part of the header.

  /** The hashtag of a hashtag-feed header (its picture or title). */
  default void onHashtagClicked(FeedItem item, Hashtag hashtag, FeedItemViewState state, int position) {
    onHashtagClick(item, hashtag, state, position);
  }

  /** The username in a hashtag-feed header's caption line. */
  default void onHideClicked(FeedItem item, FeedItemViewState state, int position) {
    onHeaderClick(item, state, position);
  }

  /** A restricted user's name. */
  default void onCommentClicked(FeedItem item, FeedItemViewState state, int position) {
    onHeaderClick(item, state, position);
  }

  /** A bold name span in the header. */
  default void onOptionsClicked(FeedItem item, FeedItemViewState state, int position) {
    onHeaderClick(item, state, position);
  }

  /** A restricted user's avatar, which has no reel ring. */
  default void onMoreClicked(FeedItem item, FeedItemViewState state, int position) {
    onAvatarClick(item, state, position);
  }

  /** The more-options button of a hashtag-feed header. */
  default void onDeleteClicked(FeedItem item, FeedItemViewState state, int position) {
    onMenuClick(item, state, position);
  }

  /** The sponsored label. */
  default void onProfileClicked(FeedItem item, FeedItemViewState state) {
    onStateEvent(item, state);
  }

  /** The sponsored label with its music sub-label. */
  default void onSaveClicked(FeedItem item, FeedItemViewState state) {
    onSecondaryStateEvent(item, state);
  }

  /** The followed-by text after a sponsored label. */
  default void onShareClicked(FeedItem item, FeedItemViewState state) {
    onTertiaryStateEvent(item, state);
  }

  /** The location (venue) text. */
  default void onCarouselClicked(FeedItem item) {
    onItemEvent(item);
  }

  /** The header's audience (option) button. */
  default void onItemClicked(FeedItem item) {
    onItemSecondaryEvent(item);
  }
}
