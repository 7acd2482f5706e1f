/*
 * Copies the style and sizing attributes of a feed item's first polling sticker, plus the item's
 * screen height, into final fields set once at construction.
 */
package com.dalnera.creation.capture.quickcapture.polling;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.style.StickerStyle;

/**
 * Holds the configurable attributes of a polling sticker.
 */
public final class PollingStickerData {
  public final StickerStyle style;
  public final float textSize, minTextSize;
  public final int maxLines;
  public final float paddingHorizontal, paddingVertical;
  public final float minWidth,screenHeight;

  public PollingStickerData(FeedItem item) {
    // Only the first polling sticker is read, and it must be a ReelItem for the cast to succeed.
    final ReelItem reelItem = (ReelItem) item.getStickers(ReelItemKind.POLLING).get(0);
    style = reelItem.style;
    textSize = reelItem.textSize;
    minTextSize = reelItem.minTextSize;
    maxLines = reelItem.maxLines;
    paddingHorizontal = reelItem.paddingHorizontal;
    paddingVertical = reelItem.paddingVertical;
    minWidth = reelItem.minWidth;
    // Unlike the other fields, this comes from the feed item rather than the sticker.
    screenHeight = item.getScreenHeight();
  }
}
