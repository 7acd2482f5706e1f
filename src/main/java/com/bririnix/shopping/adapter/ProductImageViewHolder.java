package com.bririnix.shopping.adapter;

import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;

/**
 * The views of one product image page, kept in the page view's tag.
 */
final class ProductImageViewHolder {
    MediaFrameLayout frameLayout;
    IgProgressImageView imageView;
}
