/*
 * Plain holder of a caption row's root view and title text view.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;
import android.widget.TextView;

public final class CaptionViewHolder
{

    View rootView;
    TextView titleView;

    public CaptionViewHolder()
    {
    }
}
