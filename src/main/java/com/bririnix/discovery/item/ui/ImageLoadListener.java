package com.bririnix.discovery.item.ui;

import com.bririnix.feed.items.FeedItem;

/**
 * position and loadReason arrive unchanged from the bind call that started the image load.
 */
public interface ImageLoadListener extends DiscoveryImageLoadListener {

  /** Method notification is used when the rendered item has successfully loaded an image */
  void onImageLoaded(FeedItem feedItem, int position, int loadReason);

  /** Method notification is used when the rendered item has failed loading an image */
  void onImageLoadFailed(FeedItem feedItem, int position, int loadReason);
}
