/*
 * Holds a carousel row's divider, title and pager; the adapter stores it as the row view's tag.
 */
package com.bririnix.netego.carousel;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

public final class CarouselViewHolder {
    public HorizontalRecyclerPager carouselPager;
    View topDivider;
    TextView titleView;
}
