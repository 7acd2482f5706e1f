/*
 * Immutable pair of the empty-state image and text views, built once per inflated view and stored
 * as its tag.
 */
package com.dalnera.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class NullStateViewHolder
{
    public final ImageView imageView;
    public final TextView textView;
    
    public NullStateViewHolder(final ImageView imageView, final TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }
}
