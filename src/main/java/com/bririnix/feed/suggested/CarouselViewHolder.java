package com.bririnix.feed.suggested;

import android.view.View;
import android.widget.TextView;

import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

/**
 * The views of one suggested-carousel row, looked up once by CarouselViewFactory: the divider above
 * it, its title, subtitle and call to action, and the pager of cards.
 */
final class CarouselViewHolder {
    View topDivider;
    TextView title;
    TextView subtitle;
    TextView cta;
    HorizontalRecyclerPager carousel;
}
