/*
 * Holds the views of one suggested user card, from its image and texts to its follow, close-friend
 * and dismiss controls and two kinds of new badge. It also builds one CloseFriendButtonHelper
 * around the close-friend button, which SuggestedUsersAdapter points at a user and refreshes when
 * binding close-friend rows.
 */
package com.bririnix.feed.suggested;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.follow.CloseFriendButtonHelper;
import com.dalnera.user.follow.FollowButton;
import com.dalnera.user.follow.UpdatableButton;

public final class SuggestedUserViewHolder extends ViewHolder {
	public final View container;
	public final CircularImageView image;
	public final TextView nameText;
	public final TextView contextText;
	public final View dismissButton;
	public final FollowButton followButton;
	public final UpdatableButton closeFriendButton;
	public final CloseFriendButtonHelper followHelper;
	public final View newBadge;
	public final View smallCircleBadge;

	/**
	 * The view may be a pooled card rather than a fresh inflation; the constructor only looks up
	 * children and sets fixed properties, so either source works.
	 */
	public SuggestedUserViewHolder(Activity activity, AnalyticsSession analyticsModule, BitmapLoader imageLoader, UserSession userSession, View view) {
		super(view);
		this.container = view.findViewById(R.id.suggested_user_card_container);
		this.image = (CircularImageView)view.findViewById(R.id.suggested_user_card_image);
		this.nameText = (TextView)view.findViewById(R.id.suggested_user_card_name);
		this.contextText = (TextView)view.findViewById(R.id.suggested_user_card_context);
		this.dismissButton = view.findViewById(R.id.dismiss_button);
		this.followButton = (FollowButton)view.findViewById(R.id.suggested_user_card_follow_button);
		// Every holder tags its follow button with the same carousel module name.
		this.followButton.moduleName = "feed_suggested_user_carousel";
		this.closeFriendButton = (UpdatableButton)view.findViewById(R.id.suggested_user_card_close_friend_button);
		// The helper is made once per holder and reused across binds; the adapter overwrites its
		// state and user on each close-friend bind.
		this.followHelper = new CloseFriendButtonHelper(activity, analyticsModule, imageLoader, userSession, this.closeFriendButton);
		this.newBadge = view.findViewById(R.id.suggested_user_card_new_badge);
		this.smallCircleBadge = view.findViewById(R.id.suggested_user_card_small_circle_new_badge);
		// Below API 21 the name is drawn fake-bold through its Paint.
		if (Build.VERSION.SDK_INT < 21)
			this.nameText.getPaint().setFakeBoldText(true);
	}
}
