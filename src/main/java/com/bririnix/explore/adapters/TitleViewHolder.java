/*
 * The title row's view tag, set by TitleViewAdapter. It caches the title, top divider and paged
 * count views.
 */
package com.bririnix.explore.adapters;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder {
	final TextView titleView;
	final View dividerView;
	final TextView pagedCountView;

	public TitleViewHolder(TextView titleView, View dividerView, TextView pagedCountView) {
		this.titleView = titleView;
		this.dividerView = dividerView;
		this.pagedCountView = pagedCountView;
	}
}
