/*
 * Tag of a load-more row, caching its button.
 */
package com.bririnix.explore.adapters;

import com.dalnera.ui.widget.loadmore.LoadMoreButton;

public final class LoadMoreViewHolder {
	LoadMoreButton loadMoreButton;
}
