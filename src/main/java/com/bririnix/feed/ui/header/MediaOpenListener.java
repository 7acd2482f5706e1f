/*
 * Opens an item's media page on click. It pushes a fragment built by MediaNavigationFactory onto
 * the back stack, with a shared-element name chosen by media type. Touches are not consumed.
 */
package com.bririnix.feed.ui.header;

import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.navigation.MediaNavigationFactory;

/**
 * Opens the permalink page for an item in the feed
 *
 */
public final class MediaOpenListener implements ItemActionListener {
  private final FragmentManager fragmentManager;
  private final boolean showAuthor;
  private final boolean showTimestamp;

  public MediaOpenListener(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
    // Fixed for every instance: the author is hidden and the timestamp is shown.
    showAuthor = false;
    showTimestamp = true;
  }

  @Override
  public void onItemClick(FeedItem feedItem, int position) {
    BackStackRequest backstack = new BackStackRequest(fragmentManager);
    backstack.fragment = MediaNavigationFactory.instance
        .forMedia(feedItem.id)
        .setShowAuthor(showAuthor)
        .setShowTimestamp(showTimestamp)
        .build();

    // The shared-element name must match the thumbnail's transition name for the views to pair.
    // Videos use video_thumbnail and everything else uses photo_thumbnail.
    String transitionName = feedItem.mediaType == MediaType.VIDEO ? "video_thumbnail" : "photo_thumbnail";
    backstack.sharedElementName = transitionName;
    backstack.commit(BackStackTransition.DEFAULT);
  }

  @Override
  public boolean onItemTouch(View view, MotionEvent event, FeedItem feedItem, int position) {
    // Returning false leaves the touch to other handlers.
    return false;
  }
}
