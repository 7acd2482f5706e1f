/*
 * Caches a partner row's container, radio button and two text views, so binding a recycled row
 * needs no lookups.
 */
package com.dalnera.business.adapter;

import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

public final class PartnerViewHolder
{
    public ViewGroup container;
    public RadioButton radioButton;
    public TextView subtitleView;
    public TextView titleView;
}
