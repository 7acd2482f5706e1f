/*
 * Binds the collections of SaveCollectionsFragment's horizontal list to tiles of cover, name and
 * selected state. The fragment owns the contents: updateLayout rewrites the public collections
 * list and then calls notifyDataSetChanged. selection is the post being saved, set by the fragment
 * in onCreate, and each bind checks its savedCollectionIds to mark the collections that already
 * hold it. Each tile's click and touch go to listeners built from this adapter.
 */
package com.bririnix.save.collections;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.collectionfeed.SaveCollectionsFragment;
import com.bririnix.save.model.SavedCollection;

import java.util.ArrayList;
import java.util.List;

public final class CollectionPickerAdapter
    extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Filled and filtered by SaveCollectionsFragment.updateLayout; here it is only read.
     */
    public final List<SavedCollection> collections = new ArrayList<SavedCollection>();
    /**
     * Must be set before any tile with an id is bound, since onBindViewHolder reads its
     * savedCollectionIds.
     */
    public FeedItem selection;
    final SaveCollectionsFragment controller;

    public CollectionPickerAdapter(Context context, SaveCollectionsFragment saveCollectionsFragment) {
        this.context = context;
        this.controller = saveCollectionsFragment;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every tile uses the same layout, so viewType is not read.
        return new CollectionViewHolder((LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.save_to_collections_saved_collection, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.collections.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CollectionViewHolder holder = (CollectionViewHolder)viewHolder;
        SavedCollection savedCollection = this.collections.get(position);
        // Reset before the id check because holders are reused: a tile recycled from a selected
        // collection would otherwise stay marked.
        holder.collectionName.setVisibility(View.VISIBLE);
        holder.collectionImage.setSelected(false);
        // An entry without an id gets only the reset above: no image, name or listeners are set
        // for it.
        if (savedCollection.id != null) {
            // The cover is requested at the sheet's tile size in pixels.
            int size = this.context.getResources().getDimensionPixelSize(R.dimen.save_to_collections_saved_collection_size);
            String imageUrl = savedCollection.coverMedia != null ? savedCollection.coverMedia.getImageUrl(size) : null;
            if (imageUrl != null) {
                holder.collectionImage.setUrl(imageUrl);
            } else {
                // With no cover URL, initSpring is called in place of loading an image.
                holder.collectionImage.initSpring();
            }
            // Marked when the post already sits in this collection, e.g. ids {"a","b"} mark the
            // tiles of collections "a" and "b".
            holder.collectionImage.setSelected(this.selection.savedCollectionIds.contains(savedCollection.id));
            holder.collectionName.setText(savedCollection.name);
            holder.rootView.setOnClickListener(new CollectionClickListener(this, savedCollection));
            holder.rootView.setOnTouchListener(new GridTouchListener(this, holder));
        }
    }
}
