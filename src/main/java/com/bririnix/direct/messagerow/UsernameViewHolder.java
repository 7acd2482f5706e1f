/*
 * Shows a UsernameItem's username in the row's username TextView, which is found once in the
 * constructor.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;

public final class UsernameViewHolder extends BaseMessageViewHolder {
	private TextView usernameView;

	public UsernameViewHolder(View view, DirectItemListener fragment) {
		super(view, fragment);
		this.usernameView = (TextView) view.findViewById(R.id.username);
	}

	@Override
	protected final void bind(ListItem item) {
		// Any other item type throws ClassCastException.
		this.usernameView.setText(((UsernameItem) item).username);
	}
}
