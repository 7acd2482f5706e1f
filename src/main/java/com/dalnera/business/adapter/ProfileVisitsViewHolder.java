/*
 * Builds the holder for a profile-visits row. It runs GB.DividerInsightsProfile on the row view,
 * then finds the summary text view once.
 */
package com.dalnera.business.adapter;

import android.view.View;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;

public final class ProfileVisitsViewHolder
{
    public final TextView textView;
    
    public ProfileVisitsViewHolder(final View view) {
        GB.DividerInsightsProfile(view);
        this.textView = (TextView)view.findViewById(R.id.text);
    }
}
