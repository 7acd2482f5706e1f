/*
 * Re-settles a carousel on the page it already shows by smooth-scrolling to the pager's current
 * position; InviteSendListener runs it after an invite refreshes the cards.
 */
package com.bririnix.feed.ad;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

final class PagerResetRunnable implements Runnable {
    final CarouselViews holder;

    PagerResetRunnable(CarouselViews holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        HorizontalRecyclerPager horizontalRecyclerPager = this.holder.carouselPager;
        horizontalRecyclerPager.smoothScrollToPosition(horizontalRecyclerPager.currentPosition);
    }
}
