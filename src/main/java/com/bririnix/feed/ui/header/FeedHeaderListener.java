package com.bririnix.feed.ui.header;

import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.reels.model.ReelItem2;

/**
 * Callbacks the header's click listeners forward to. The int argument is the position captured
 * when each listener was built.
 */
public abstract interface FeedHeaderListener
{
  public abstract void onItemEvent(FeedItem paramFeedItem);
  
  public abstract void onStateEvent(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState);
  
  public abstract void onHeaderClick(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState, int paramInt);
  
  public abstract void onHashtagClick(FeedItem paramFeedItem, Hashtag paramHashtag, FeedItemViewState paramFeedItemViewState, int paramInt);
  
  /**
   * Called for an avatar tap with a reel when the story surface is not eligible for the
   * zero-rating notice.
   */
  public abstract void bindAvatar(ReelItem2 paramReelItem2, GradientSpinner paramGradientSpinner, CircularImageView paramCircularImageView);
  
  public abstract void onSecondaryStateEvent(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState);
  
  public abstract void onSecondaryHeaderClick(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState, int paramInt);
  
  public abstract void onActionClick(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState, int paramInt);
  
  public abstract void onTertiaryStateEvent(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState);
  
  public abstract void onTertiaryHeaderClick(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState, int paramInt);
  
  public abstract void onItemSecondaryEvent(FeedItem paramFeedItem);
  
  public abstract void onMenuClick(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState, int paramInt);
  
  /**
   * Receives avatar taps when there is no reel item or the spinner is showing.
   */
  public abstract void onAvatarClick(FeedItem paramFeedItem, FeedItemViewState paramFeedItemViewState, int paramInt);
}
