/*
 * Holds one grid row's root view and two per-column arrays, one of image buttons and one of text
 * overlays. Both arrays are sized by the column count given at construction, so index i in each
 * array refers to the same cell. count records that same column count.
 */
package com.dalnera.business.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class GridRowHolder
{
    int count;
    public IgImageButton[] imageButtons;
    public TextView[] overlays;
    public View rowView;
    
    public GridRowHolder(final int count) {
        this.imageButtons = new IgImageButton[count];
        this.overlays = new TextView[count];
        this.count = count;
    }
}
