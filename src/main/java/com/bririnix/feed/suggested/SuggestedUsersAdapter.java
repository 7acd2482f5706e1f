/*
 * Adapts a NetegoFeedItem's list of recommended users into carousel cards, with one connect card
 * inserted at connectCardPosition when that value is non-negative. Adapter positions and list
 * indexes differ by one from the connect card onward, so counting, typing, mapping and dismissing
 * all read connectCardPosition, and dismissAt keeps it in step when a card goes. Binding attaches
 * click and follow listeners that call back into this adapter, its listener and onFollowed. While
 * any card is attached, an EventBus receiver runs onRefresh on feed updates.
 */
package com.bririnix.feed.suggested;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.events.FeedDismissEvent;
import com.bririnix.feed.common.FeedEventLogger;
import com.bririnix.updates.FeedUpdateEvent;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.CloseFriendButtonHelper;
import com.dalnera.user.follow.CloseFriendState;
import com.dalnera.user.recommended.RecommendedUser;

public final class SuggestedUsersAdapter extends Adapter<ViewHolder> {
	private final EventReceiver<FeedUpdateEvent> feedUpdateListener = new RefreshEventListener(this);
	/**
	 * Counts attached card views so the feed update receiver is registered on the first attach and
	 * removed after the last detach.
	 */
	private int attachedViewCount;
	private final Activity activity;
	private final AnalyticsSession analyticsModule;
	private final BitmapLoader imageLoader;
	final UserSession userSession;
	/**
	 * Must be set before counts, types or binds are requested, since each of those dereferences
	 * it.
	 */
	NetegoFeedItem suggestedFeed;
	final Runnable onRefresh;
	/**
	 * Optional; dismissAt refreshes impressions through it only when it is set.
	 */
	CarouselScrollController carouselController;
	final Runnable onFollowed;
	private final int cardWidth;
	private final ViewPool viewPool;
	final SuggestedFeedListener listener;

	public SuggestedUsersAdapter(Activity activity, AnalyticsSession analyticsModule, BitmapLoader imageLoader, UserSession userSession, SuggestedFeedListener listener, Runnable onFollowed, Runnable onRefresh, ViewPool viewPool) {
		this.activity = activity;
		this.analyticsModule = analyticsModule;
		this.imageLoader = imageLoader;
		this.userSession = userSession;
		this.listener = listener;
		this.onFollowed = onFollowed;
		this.onRefresh = onRefresh;
		this.cardWidth = FeedEventLogger.getCardWidth(activity.getResources(), DisplayUtil.getScreenWidth(activity));
		this.viewPool = viewPool;
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder viewHolder = null;
		// View type 1 is the connect card, given the same width as user cards.
		if (viewType == 1) {
			View view = LayoutInflater.from(activity).inflate(R.layout.fb_connect_card, parent, false);
			view.getLayoutParams().width = cardWidth;
			viewHolder = new FbConnectViewHolder(view);
		} else {
			View container = null;
			if(viewType == 0) {
				// User cards reuse a view from the pool when one is available, otherwise a new
				// card is inflated.
				container = this.viewPool == null ? null : this.viewPool.recycledViews.poll();
				if (container == null) {
					container = LayoutInflater.from(activity).inflate(R.layout.suggested_user_card, parent, false);
				}

				// A pooled view can lack layout params, so they are created with the card width
				// and full parent height; otherwise only the width is reset.
				if (container.getLayoutParams() == null) {
					container.setLayoutParams(new LayoutParams(cardWidth, ViewGroup.LayoutParams.MATCH_PARENT));
				} else {
					container.getLayoutParams().width = cardWidth;
				}

				viewHolder = new SuggestedUserViewHolder(activity, analyticsModule, imageLoader, userSession, container);
			}
		}

		return viewHolder;
	}

	public final RecommendedUser getRecommendedUser(int pos) {
		// Returns null at the connect card position; e.g. with the connect card at 2, position 3
		// reads user index 2.
		return pos == suggestedFeed.connectCardPosition.intValue() ? null : suggestedFeed.getUser(toFeedPosition(pos));
	}

	@Override
	public final void onBindViewHolder(ViewHolder viewHolder, int pos) {
		if (getItemViewType(pos) == 1) {
			FbConnectViewHolder holder = (FbConnectViewHolder)viewHolder;
			if (Build.VERSION.SDK_INT < 21) {
				holder.description.getPaint().setFakeBoldText(true);
			}

			// Listeners are set again on every bind so they refer to the holder being bound.
			holder.dismissButton.setOnClickListener(new DismissClickListener(this, holder));
			holder.connectButton.setOnClickListener(new FacebookShareClickListener(this));
		} else {
			SuggestedUserViewHolder holder = (SuggestedUserViewHolder)viewHolder;
			// The adapter position is mapped past the connect card before reading the user.
			RecommendedUser u = suggestedFeed.getUser(toFeedPosition(pos));
			User user = u.user;
			holder.container.setOnClickListener(new ProfileClickListener(this, holder, u));
			holder.image.setUrl(user.profilePicUrl);
			TextSpanUtil.setVerifiedBadge(holder.nameText, user.isVerified());
			holder.dismissButton.setOnClickListener(new DismissUserClickListener(this, holder, u));
			// Close-friend rows show the close-friend button with state from the user, put the
			// full name in the context line and the username as the name, and hide the follow
			// button.
			if (suggestedFeed.type == FeedItemType.SUGGESTED_CLOSE_FRIENDS) {
				holder.closeFriendButton.setVisibility(View.VISIBLE);
				CloseFriendButtonHelper helper = holder.followHelper;
				User uA = u.user;
				helper.state = CloseFriendState.forUser(uA);
				helper.user = uA;
				helper.refresh();
				holder.contextText.setText(u.user.fullName);
				holder.followButton.setVisibility(View.GONE);
				holder.nameText.setText(user.username);
			} else {
				// Other rows hide the close-friend button, show social context and the follow
				// button, and use the full name as the name when it is non-empty, else the
				// username.
				holder.closeFriendButton.setVisibility(View.GONE);
				holder.contextText.setText(u.socialContext);
				holder.followButton.setVisibility(View.VISIBLE);
				holder.followButton.bind(userSession, user, new FollowStatusListener(this, holder, u), null, null);
				if (!TextUtils.isEmpty(user.fullName))
					holder.nameText.setText(user.fullName);
				else
					holder.nameText.setText(user.username);
			}

			// Both badges are reset because holders are reused; a new user then gets the small
			// circle if the long impression was seen and the small badge is enabled, else the
			// large badge.
			holder.smallCircleBadge.setVisibility(View.INVISIBLE);
			holder.newBadge.setVisibility(View.GONE);
			if (u.isNew) {
				AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(userSession);
				if (prefs.prefs.getBoolean("aysf_has_seen_new_badge_long_impression", false) && FeedEventLogger.useSmallNewBadge)
					holder.smallCircleBadge.setVisibility(View.VISIBLE);
				else
					holder.newBadge.setVisibility(View.VISIBLE);
			}
		}
	}

	// Removes the card at the given adapter position; the connect card's position shifts when a user before it goes away.
	static void dismissAt(SuggestedUsersAdapter adapter, int pos) {
		// Example with users [A,B,C] and the connect card at 1 (cards A, card, B, C): position 0
		// removes A and moves the card to 0, position 2 removes list index 1 (B), and position 1
		// only hides the card by setting -1.
		int suggestPos = adapter.suggestedFeed.connectCardPosition;
		// Without a connect card, adapter positions equal list indexes.
		if (suggestPos < 0) {
			adapter.suggestedFeed.users.remove(pos);
		} else if (pos < suggestPos) {
			NetegoFeedItem feed = adapter.suggestedFeed;
			int feedPos = adapter.toFeedPosition(pos);
			feed.users.remove(feedPos);
			adapter.suggestedFeed.connectCardPosition = suggestPos - 1;
		} else if (pos > suggestPos) {
			NetegoFeedItem feed = adapter.suggestedFeed;
			int feedPos = adapter.toFeedPosition(pos);
			feed.users.remove(feedPos);
		} else if (pos == suggestPos) {
			adapter.suggestedFeed.connectCardPosition = -1;
		}

		// Impressions are updated after the data changes so visible cards are read at their new
		// positions.
		if (adapter.carouselController != null) {
			adapter.carouselController.impressionHelper.update();
		}

		// When the last card goes, a FeedDismissEvent is posted instead of notifying a removal.
		if (adapter.getItemCount() == 0) {
			EventBus.instance.post(new FeedDismissEvent());
		} else {
			// Exactly one card is removed per call, so the range is one item at pos.
			adapter.notifyItemRangeRemoved(pos, 1);
		}
	}

	@Override
	public final int getItemCount() {
		int suggestPos = suggestedFeed.connectCardPosition;
		NetegoFeedItem feed = suggestedFeed;
		int suggestFeedSize = feed.users == null ? 0 : feed.users.size();
		// E.g. 4 users with the connect card at 1 gives 5; a null user list counts as 0, leaving
		// only the connect card if there is one.
		return (suggestPos >= 0 ? 1 : 0) + suggestFeedSize;
	}

	// Maps an adapter position to an index in the feed's user list, skipping the connect card.
	private int toFeedPosition(int pos) {
		int suggestPos = suggestedFeed.connectCardPosition;
		// E.g. with the connect card at 2, positions 0 and 1 stay, position 3 becomes 2; a
		// negative card position leaves every position unchanged.
		return pos - (suggestPos >= 0 && pos >= suggestPos ? 1 : 0);
	}

	@Override
	public final void onViewAttachedToWindow(ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		int suggestPos = suggestedFeed.connectCardPosition;
		int pos = holder.getAdapterPosition();
		// The connect card is not reported as a shown user.
		if (pos != suggestPos)
			listener.onUserShown(suggestedFeed.id, pos, suggestedFeed.getUser(toFeedPosition(pos)));

		// Registers the feed update receiver only on the transition from zero to one attached
		// card.
		if (attachedViewCount++ == 0)
			EventBus.instance.register(FeedUpdateEvent.class, feedUpdateListener);
	}

	@Override
	public final void onViewDetachedFromWindow(ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// The guard keeps the count from going below zero, and the receiver is removed when the
		// count returns to zero.
		if (attachedViewCount > 0 && --attachedViewCount == 0)
			EventBus.instance.unregister(FeedUpdateEvent.class, feedUpdateListener);
	}

	@Override
	public final int getItemViewType(int pos) {
		int suggestPos = suggestedFeed.connectCardPosition;
		// Type 1 only at a non-negative connect card position; every other position is a user
		// card, type 0.
		return suggestPos >= 0 && pos == suggestPos ? 1 : 0;
	}
}
