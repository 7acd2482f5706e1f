package com.bririnix.canvas.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.canvas.adapter.CanvasBlockState;
import com.bririnix.canvas.adapter.SwipeHintTarget;
import com.dalnera.common.ui.widget.reboundviewpager.ReboundViewPager;
import com.dalnera.ui.widget.pageindicator.CirclePageIndicator;

/**
 * The row of a canvas slideshow block (layout canvas_slideshow_block): the pager of its slides,
 * the dots under it, the swipe hint, and the block state it is bound to.
 */
public final class IconDrawables extends RecyclerView.ViewHolder implements SwipeHintTarget {
    public final ReboundViewPager pager;
    public final CirclePageIndicator pageIndicator;
    public final View hintView;
    /** The row itself, padded and coloured by the block's style. */
    public final View backgroundView;
    public CanvasBlockState state;

    public IconDrawables(View view) {
        super(view);
        this.backgroundView = view;
        this.pager = (ReboundViewPager) view.findViewById(R.id.canvas_slideshow_pager);
        this.pageIndicator = (CirclePageIndicator) view.findViewById(R.id.canvas_slideshow_indicator);
        this.hintView = view.findViewById(R.id.canvas_slideshow_hint);
    }
}
