/*
 * Caches the views of one saved-collection cell. The root must be a FrameLayout, and its image and
 * name are found by id once and reused on every rebind.
 */
package com.bririnix.save.collections;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.IgImageView;

public final class SavedCollectionHolder {
    public final IgImageView image;
    public final TextView name;
    public final FrameLayout rootFrame;

    public SavedCollectionHolder(ViewGroup viewGroup) {
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        this.rootFrame = (FrameLayout)viewGroup;
        this.image = (IgImageView)viewGroup.findViewById(R.id.saved_collection_image);
        this.name = (TextView)viewGroup.findViewById(R.id.saved_collection_name);
    }
}
