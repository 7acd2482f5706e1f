/*
 * Looks up a title row's title text and more-options button once, from the given view. The fields
 * are package-private, so only code in this package reads or binds them.
 */
package com.dalnera.business.adapter;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;

public final class NetegoTitleViewHolder
{
    View moreOptionsButton;
    TextView title;
    
    public NetegoTitleViewHolder(final View view) {
        this.title = (TextView)view.findViewById(R.id.title);
        this.moreOptionsButton = view.findViewById(R.id.more_options_button);
    }
}
