package com.bririnix.explore.adapters;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.channel.click.ChannelClickHandler;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

/**
 * Forwards click events to the {@link ChannelClickHandler} of its {@link CarouselItemAdapter}.
 * When the clicked slide is not the current page, it first updates the {@link CarouselState},
 * notifies its {@link PageListener} of the page change and scrolls the pager.
 */
public final class PageChangeListener implements ChannelClickHandler {

    final CarouselItemAdapter adapter;
    /**
     * Slide index of this listener's holder. onBindViewHolder rewrites it on every bind, so a
     * recycled holder reports the slide it now shows.
     */
    int position;

    public PageChangeListener(CarouselItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Listens to open channel events and notifies page listeners.
     */
    @Override
    public final void openChannel(Channel channel, ChannelOverlayHolder item, int section, int position, ChannelLayout layout, int page) {
        // A click on the slide already current skips the page update and only forwards the click.
        if (adapter.state.currentPage != this.position) {
            int prev = adapter.state.currentPage;
            // Looked up with the old currentPage before it is overwritten, so the listener
            // receives the outgoing page's holder.
            CarouselViewHolder viewHolder = (CarouselViewHolder) this.adapter.pager.findViewHolderForAdapterPosition(this.adapter.state.currentPage);
            this.adapter.state.currentPage = this.position;
            this.adapter.pageListener.onPageChanged(viewHolder, prev, this.position);
            HorizontalRecyclerPager pager;
            boolean toRight;
            // The direction of the move decides the flag: a later slide passes pager.layoutLtr as is, an
            // earlier one its inverse.
            if (this.position > prev) {
                pager = this.adapter.pager;
                toRight = pager.layoutLtr;
            } else {
                pager = this.adapter.pager;
                toRight = !pager.layoutLtr;
            }
            pager.smoothScrollToPosition(toRight);
        }
        // Always forwarded, after any page update, so the handler sees the new currentPage.
        adapter.itemListener.openChannel(channel, item, section, position, layout, page);
    }

}
