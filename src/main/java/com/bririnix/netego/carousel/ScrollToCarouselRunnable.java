/*
 * When run, smoothly scrolls the holder's pager back to its own currentPosition; the adapter
 * passes one to each new SuggestionAdapter it creates.
 */
package com.bririnix.netego.carousel;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

final class ScrollToCarouselRunnable
implements Runnable {
    final CarouselViewHolder holder;

    ScrollToCarouselRunnable(CarouselViewHolder carouselViewHolder) {
        this.holder = carouselViewHolder;
    }

    @Override
    public final void run() {
        HorizontalRecyclerPager horizontalRecyclerPager = this.holder.carouselPager;
        horizontalRecyclerPager.smoothScrollToPosition(horizontalRecyclerPager.currentPosition);
    }
}
