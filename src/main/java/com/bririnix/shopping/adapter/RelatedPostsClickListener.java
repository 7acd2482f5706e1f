/*
 * Click handler that opens the product sheet on the related-posts section through the given
 * actions object, between two profiler log points.
 */
package com.bririnix.shopping.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.shopping.destination.FeedProductActions;

public final class RelatedPostsClickListener implements View.OnClickListener {
    final FeedProductActions listener;

    public RelatedPostsClickListener(FeedProductActions listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The value returned here is handed to the closing log call so the two points pair up.
        int reference = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -976353208);
        this.listener.showProductSheet(RelatedPostsConstants.relatedPosts);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1227380008, reference);
    }
}
