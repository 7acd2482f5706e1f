package com.dalnera.ui.widget.singlescrolllistview;

/** An adapter of the single-scroll list that knows each item's aspect ratio (width over height). */
public interface ItemSizeAdapter {
    float getAspectRatio(int position);
}
