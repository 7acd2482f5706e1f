/*
 * Copies image-load progress for a carousel page into the view state's loadIndex. The binder sets
 * that field to 0 before the load, and the load listener sets it to -1 when the load is done.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.ProgressCallback;

final class CarouselProgressListener implements ProgressCallback {
   final CarouselVideoMediaBinder outer;
   final FeedItemViewState itemState;

   CarouselProgressListener(CarouselVideoMediaBinder outer, FeedItemViewState itemState) {
      this.outer = outer;
      this.itemState = itemState;
   }

   @Override
   public final void onProgress(int progress) {
      this.itemState.loadIndex = progress;
   }
}
