/*
 * Opens the sponsored item through ExploreHost using the fragment manager held by a
 * FragmentHolder. The item opening is wrapped in a pair of profiling Logger calls.
 */
package com.bririnix.feed.carousel2;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.model.SponsoredItem;

public final class CarouselClickListener implements View.OnClickListener {
    final FragmentHolder holder;
    final SponsoredItem item;

    public CarouselClickListener(FragmentHolder fragmentHolder, SponsoredItem sponsoredItem) {
        this.holder = fragmentHolder;
        this.item = sponsoredItem;
    }

    public final void onClick(View view) {
        // The id returned here is passed to the closing Logger call below, which pairs the two
        // calls.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1800557395);
        FragmentHolder fragmentHolder = this.holder;
        SponsoredItem sponsoredItem = this.item;
        ExploreHost.instance.showItem(fragmentHolder.fragmentManager, sponsoredItem);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1909987714, entryId);
    }
}
