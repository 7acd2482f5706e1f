/*
 * Turns scroll-state changes of the carousel pager into PageChangedEvent posts on the shared
 * EventBus, which receivers such as PageChangedListener use to track the current page.
 */
package com.bririnix.mainfeed.cards;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

import com.dalnera.common.events.EventBus;

final class CarouselScrollListener extends OnScrollListener {
  final CarouselViewHolder carousel;

  CarouselScrollListener(CarouselViewHolder carousel) {
    this.carousel = carousel;
  }

  public final void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
    super.onScrollStateChanged(recyclerView, scrollState);
    // Other RecyclerViews are ignored, and every state change of the pager posts an event, not
    // only the idle one.
    if (recyclerView == carousel.pager) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) carousel.pager.getLayoutManager();
      int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
      PageChangedEvent event;
      // If no card is fully visible, the first partly visible position plus one is used: card 2
      // cut off at the edge gives page 3.
      if (firstVisibleItemPosition < 0) {
        event = new PageChangedEvent(layoutManager.findFirstVisibleItemPosition() + 1);
      } else {
        event = new PageChangedEvent(firstVisibleItemPosition);
      }
      EventBus.instance.post(event);
    }
  }
}
