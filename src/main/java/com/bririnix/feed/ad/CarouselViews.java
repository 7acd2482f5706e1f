/*
 * Per-row view cache for the carousel, stored as the row view's tag and read back on each bind.
 */
package com.bririnix.feed.ad;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

public final class CarouselViews {
    public HorizontalRecyclerPager carouselPager;
    TextView ctaView;
    View itemDivider;
    TextView titleView;
}
