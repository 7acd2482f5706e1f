/*
 * Passes the preview image's load result to an ImageLoadListener, together with the item, position
 * and load reason captured when the item was bound. The bitmap given to onLoaded is not passed on.
 */
package com.bririnix.discovery.item.ui;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.ui.widget.imageview.OnLoadListener;

/**
 * Image loading callback used for tracking feedback from the image class
 */
final class ImageLoadCallback implements OnLoadListener {

  final ImageLoadListener listener;
  final FeedItem item;
  final ChannelOverlayHolder holder;
  final int position;
  final int loadReason;

  ImageLoadCallback(ImageLoadListener imageLoadListener, FeedItem itemVidl, ChannelOverlayHolder holder,
      int position, int loadReason) {
    listener = imageLoadListener;
    item = itemVidl;
    this.holder = holder;
    this.position = position;
    
    this.loadReason = loadReason;
  }
  
  @Override
  public final void onLoadFailed() {
    // Failure and success map one to one onto the listener's two methods, with the same captured
    // arguments.
    listener.onImageLoadFailed(item, position, loadReason);
  }
  
  @Override
  public final void onLoaded(Bitmap bitmap) {
    listener.onImageLoaded(item, position, loadReason);
  }
}
