/*
 * Holds a recycler item's root view, its selectable rounded-corner image and its name text. Both
 * are looked up by id once, so binding need not search the tree again. If the layout lacks either
 * id, that field is null.
 */
package com.bririnix.save.collections;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.widget.selectableview.RoundedCornerCheckMarkSelectableImageView;

public final class CollectionViewHolder
    extends RecyclerView.ViewHolder {
    public final View rootView;
    public final RoundedCornerCheckMarkSelectableImageView collectionImage;
    public final TextView collectionName;

    public CollectionViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.collectionImage = (RoundedCornerCheckMarkSelectableImageView)view.findViewById(R.id.collection_image);
        this.collectionName = (TextView)view.findViewById(R.id.collection_name);
    }
}
