/*
 * Horizontal list adapter for related items, showing at most ten of them as image cells. setItems
 * replaces the whole list and clears the cached tag positions before notifying the list. On bind,
 * an item with product tags in the related-posts section, with the carousel experiment on, shows
 * the thumbnail of one of its tagged products; any other item shows its own thumbnail. Each cell
 * gets a fresh click listener carrying its item.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.destination.FeedProductActions;
import com.bririnix.shopping.status.ProductSection;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.experiments.AccessExperiments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RelatedMediaAdapter extends RecyclerView.Adapter {
    private final List<FeedItem> items = new ArrayList();
    final FeedProductActions listener;
    /**
     * Maps an item id to the product tag index picked for it, so the index is computed once per
     * item per list.
     */
    private final Map<String, Integer> positionCache = new HashMap();
    private final Context context;
    final ProductSection source;

    public RelatedMediaAdapter(Context context, FeedProductActions listener, ProductSection source) {
        this.context = context;
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.related_media_item, viewGroup, false);
        return new MediaItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MediaItemViewHolder holder = (MediaItemViewHolder) viewHolder;

        FeedItem product = items.get(i);

        if (product.hasProductTags() && this.source == ProductSection.RELATED_POSTS && AccessExperiments.shoppingPdpRelatedPostsCarouselEnabled.getValue().booleanValue()) {
            IgImageView mediaView = holder.mediaView;

            int position;
            if (product.hasProductTags()) {
                String productId = product.id;
                if (this.positionCache.containsKey(productId)) {
                    position = this.positionCache.get(productId);
                } else {
                    // The index comes from ShoppingUtils.indexOfTaggedProduct with the viewer's
                    // session user id and is then cached under the item id.
                    position = ShoppingUtils.indexOfTaggedProduct(product, this.listener.viewer.session.userId);
                    this.positionCache.put(productId, position);
                }
                mediaView.setUrl(product.getProductTag(position).getThumbnail(this.context).url);
            } else {
                throw new IllegalArgumentException();
            }
        } else {
            holder.mediaView.setUrl(product.getThumbnail(this.context).url);
        }

        holder.mediaView.setProductTagVisible(product.hasProductTags());
        holder.mediaView.setOnClickListener(new ProductItemClickListener(this, product));
    }

    public final void setItems(List<FeedItem> list) {
        // The cache is cleared along with the list because its indexes belong to the items being
        // replaced.
        this.positionCache.clear();
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Caps the visible count: 14 items shows 10, while 4 items shows all 4.
        return Math.min(this.items.size(), 10);
    }

    public final boolean hasChanged(List<FeedItem> list) {
        // Uses List.equals, so the same items in the same order count as unchanged.
        return !this.items.equals(list);
    }
}
