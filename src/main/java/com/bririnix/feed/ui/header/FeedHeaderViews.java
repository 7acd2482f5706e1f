package com.bririnix.feed.ui.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A plain holder with public fields that nothing in this class fills.
 */
public final class FeedHeaderViews {
    public View rootView;
    public ImageView avatarView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    /** The media notice row's views, as FeedItemBinderGroup fills and binds them. */
    public View container;
    public ImageView icon;
    public TextView text;
    public TextView subText;
    public View chevron;
}
