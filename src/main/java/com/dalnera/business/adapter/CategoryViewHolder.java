/*
 * Caches the three child views of a category row, so binding a recycled row skips findViewById.
 */
package com.dalnera.business.adapter;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

public final class CategoryViewHolder
{
    public ViewGroup container;
    public TextView nameView;
    public RadioButton radioButton;
}
