/*
 * Holds the views of the connect card shown inside the suggested users carousel, looked up once
 * from the card layout. SuggestedUsersAdapter creates it for view type 1 and attaches the dismiss
 * and connect listeners when binding.
 */
package com.bririnix.feed.suggested;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.text.TitleTextView;

public final class FbConnectViewHolder extends ViewHolder {
	public final TextView description;
	public final View dismissButton;
	public final TitleTextView connectButton;

	public FbConnectViewHolder(View view) {
		super(view);
		this.description = (TextView)view.findViewById(R.id.fb_connect_card_text);
		this.dismissButton = view.findViewById(R.id.dismiss_button);
		this.connectButton = (TitleTextView)view.findViewById(R.id.fb_connect_connect_button);
	}
}
