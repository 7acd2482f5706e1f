/*
 * Row holder for items that need no content; binding leaves the view untouched.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.direct.fragment.thread.DirectItemListener;

/**
 * A ViewHolder that binds nothing.
 */
public final class EmptyViewHolder extends BaseMessageViewHolder<ListItem> {
	public EmptyViewHolder(View view, DirectItemListener fragment) {
		super(view, fragment);
	}

	/**
	 * Any ListItem is accepted and ignored.
	 */
	@Override
	protected final void bind(ListItem item) {
	}
}
