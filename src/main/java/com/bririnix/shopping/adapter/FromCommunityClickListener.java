/*
 * Click handler that opens the product sheet on the from-the-community section through the given
 * actions object, wrapped in a pair of profiler log points.
 */
package com.bririnix.shopping.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.shopping.destination.FeedProductActions;

public final class FromCommunityClickListener implements View.OnClickListener {
    final FeedProductActions listener;

    public FromCommunityClickListener(FeedProductActions listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The value returned here is passed to the closing call below, pairing the two log points.
        int reference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -699179009);
        listener.showProductSheet(FromCommunityConstants.fromCommunity);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1997226720, reference);
    }
}
