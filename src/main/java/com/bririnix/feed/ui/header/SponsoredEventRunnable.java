/*
 * Posts a SponsoredBinding event to EventBus.instance. It reads the holder's media, bound state
 * and image view when it runs rather than when it is queued.
 */
package com.bririnix.feed.ui.header;

import com.bririnix.feed.sponsored.cta.SponsoredBinding;
import com.dalnera.common.events.EventBus;

final class SponsoredEventRunnable implements Runnable {
    final WamIconViewHolder holder;

    SponsoredEventRunnable(WamIconViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        EventBus.instance.post(new SponsoredBinding(this.holder.media, this.holder.boundMediaState, this.holder.getImageView()));
    }
}
