/*
 * Handles a tap on one grid thumbnail, using the fragment and the item captured at bind time. In
 * the fragment's selection mode, it toggles the item's pk in the grid adapter's pendingIds,
 * redraws the grid and refreshes the action bar. Otherwise it opens the media page through the
 * back stack, passing the fragment's analytics extras. The whole tap is wrapped in begin and end
 * trace calls that share traceId.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.profile.detail.PhotosOfYouFragment;
import com.bririnix.profile.grid.ProfileGridAdapter;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.HashMap;

/**
 * Listens to thumbnail click on Photos of You mode: toggles the selection in selection mode,
 * otherwise opens the media.
 */
public final class ThumbnailClickListener implements View.OnClickListener {

  final PhotosOfYouFragment fragment;
  final FeedItem feedItem;

  public ThumbnailClickListener(PhotosOfYouFragment fragment, FeedItem feedItem) {
    this.fragment = fragment;
    this.feedItem = feedItem;
  }

  @Override
  public void onClick(View v) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -668025444);
    PhotosOfYouFragment fragment = this.fragment;
    FeedItem feedItem = this.feedItem;
    // The mode is read at click time, so the same listener changes behaviour when the fragment
    // toggles selection.
    if (fragment.selectionMode) {
      ProfileGridAdapter gridAdapter = fragment.adapter;
      // Toggle: a second tap on the same item removes the pk the first tap added.
      if (gridAdapter.pendingIds.contains(feedItem.getPk())) {
        gridAdapter.pendingIds.remove(feedItem.getPk());
      } else {
        gridAdapter.pendingIds.add(feedItem.getPk());
      }
      Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1613255048);
      // Redraws the grid and the action bar so both reflect the changed set.
      gridAdapter.notifyDataSetChanged();
      ((ActionBarActivity) fragment.getActivity()).getActionBarService().refresh();
    } else {
      BackStackRequest backstack = new BackStackRequest(fragment.getFragmentManager());
      backstack.fragment = MediaNavigationFactory.instance
          .forMedia(feedItem.id)
          .setShowTimestamp(true)
          .setExtras((HashMap) fragment.getAnalyticsExtras())
          .build();
      backstack.sharedElementName =
          feedItem.mediaType == MediaType.VIDEO ? "video_thumbnail" : "photo_thumbnail";
      backstack.commit(BackStackTransition.DEFAULT);
    }
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -913728288, traceId);
  }
}
