/*
 * Click handler for one related-media cell that opens a fragment for the tapped item on the
 * viewer's back stack. The fragment is built from the adapter's section, the session user id, the
 * current media id and the item's id.
 */
package com.bririnix.shopping.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.provider.ShoppingProvider;
import com.bririnix.shopping.status.ProductSection;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

final class ProductItemClickListener implements View.OnClickListener {
    final RelatedMediaAdapter adapter;
    final FeedItem product;

    ProductItemClickListener(RelatedMediaAdapter adapter, FeedItem product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // The returned value closes the log pair at the end of the handler.
        int viewId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 877491564);
        FeedProductActions listener = adapter.listener;
        FeedItem currentItem = product;
        ProductSection source = adapter.source;

        String mediaId;

        BackStackRequest request = new BackStackRequest(listener.viewer.getFragmentManager());

        // The media id comes from the loaded media when there is one, otherwise from the
        // "media_id" fragment argument.
        if (listener.viewer.media != null) {
            mediaId = listener.viewer.media.id;
        } else {
            mediaId = listener.viewer.getArguments().getString("media_id");
        }
        request.fragment = ShoppingProvider.getInstance().createFragment(
                source, listener.viewer.session.userId, mediaId, currentItem.id);
        request.commit(BackStackTransition.DEFAULT);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1429357851, viewId);
    }
}
