/*
 * Binds a plain text message row. The constructor inflates the text bubble into the row's message
 * content frame and sets up a text binder and a reactions bar. bind places the bubble by sender,
 * shows the timestamp, username and avatar as the item's flags ask, binds reactions, links and
 * text, and finally hands the row to MessageMetadataHolder. The timestamp, username and avatar
 * helpers are stored as view tags on their containers, so each is built once per view and reused
 * when the row is rebound. recycle undoes what bind attached.
 */
package com.bririnix.direct.messagerow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.messaging.TimestampFormatter;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;

public final class TextBubbleViewHolder extends BaseMessageViewHolder implements ItemGestureCallback {
	/**
	 * The item last bound; recycle uses it to remove the reactions listener and then clears it.
	 */
	private ThreadMessageItem currentItem;
	private final UserSession session;
	private final User user;
	private final LinearLayout rowRoot;
	private final FrameLayout messageContent;
	private final LinearLayout textBubble;
	private final TextBubbleBinder textBinder;
	private final ReactionsBar reactionsBinder;

	public TextBubbleViewHolder(View view, DirectItemListener fragment, UserSession session) {
		super(view, fragment);
		this.session = session;
		this.user = this.session.user;
		this.rowRoot = (LinearLayout) view.findViewById(R.id.row_root_container);
		this.messageContent = (FrameLayout) view.findViewById(R.id.message_content);
		this.textBubble = (LinearLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.message_content_text, this.messageContent, false);
		this.messageContent.addView(this.textBubble);
		LazyView<TightTextView> textView = new LazyView<>((TightTextView) this.textBubble.findViewById(R.id.direct_text_message_text_view));
		this.textBinder = new TextBubbleBinder(this.itemView.getContext(), textView, fragment, this);
		this.reactionsBinder = new ReactionsBar(new LazyView<>((ViewStub) view.findViewById(R.id.direct_reactions_bar_stub)), fragment, this.user);
	}

	@Override
	public final void onSwipe(float offsetX, float distanceX) {
		// The status column moves by the swipe's share of the full distance, capped at 1: an
		// offset of 30 over a distance of 60 gives 0.5, and 90 over 60 gives 1.
		MessageMetadataHolder.updateOffset(this.messageContent, Math.min(offsetX / distanceX, 1.0f));
		super.onSwipe(offsetX, distanceX);
	}

	@Override
	protected final void bind(ListItem item) {
		ThreadMessageItem messageItem = (ThreadMessageItem) item;
		this.currentItem = messageItem;
		DirectMessage message = messageItem.message;
		boolean isMine = IdComparator.isEqual(this.user.pk, message.senderId);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.textBubble.getLayoutParams();
		// Own messages get one gravity and others' messages another, so the bubble sits on its
		// sender's side of the frame.
		params.gravity = isMine ? 8388613 : 8388611;
		this.textBubble.setLayoutParams(params);

		ViewGroup container = this.rowRoot;
		TimestampHolder holder = (TimestampHolder) container.getTag(R.id.timestamp_separator_view_holder);
		if (holder == null) {
			holder = new TimestampHolder(container);
			container.setTag(R.id.timestamp_separator_view_holder, holder);
		}
		// The timestamp is shown only when the item's isRead flag is set; otherwise it is hidden
		// so a reused row does not keep a previous message's time.
		if (messageItem.isRead) {
			TextView timestampView = holder.timestampView.getView();
			timestampView.setText(TimestampFormatter.formatTimestamp(container.getContext(), Long.valueOf(message.timestamp)));
			GB.ChatDateColor(timestampView);
			holder.timestampView.setVisibility(View.VISIBLE);
		} else {
			holder.timestampView.setVisibility(View.GONE);
		}

		ViewGroup usernameContainer = this.rowRoot;
		UsernameViews views = (UsernameViews) usernameContainer.getTag(R.id.message_username_view_holder);
		if (views == null) {
			views = new UsernameViews(usernameContainer);
			usernameContainer.setTag(R.id.message_username_view_holder, views);
		}
		if (messageItem.isPinned) {
			// A ViewStub can be inflated only once, so the inflated view is kept and the stub
			// reference dropped; later binds only toggle visibility.
			if (views.usernameView == null) {
				views.usernameView = (TextView) views.usernameStub.inflate();
				views.usernameStub = null;
			}
			User messageSender = message.getSender();
			views.usernameView.setText(messageSender == null ? "" : messageSender.username);
			views.usernameView.setVisibility(View.VISIBLE);
		} else if (views.usernameView != null) {
			views.usernameView.setVisibility(View.GONE);
		}

		ViewGroup avatarContainer = this.messageContent;
		DirectItemListener targetFragment = this.fragment;
		SenderAvatarHolder avatarHolder = (SenderAvatarHolder) avatarContainer.getTag(R.id.sender_avatar_view_holder);
		if (avatarHolder == null) {
			avatarHolder = new SenderAvatarHolder(avatarContainer);
			avatarContainer.setTag(R.id.sender_avatar_view_holder, avatarHolder);
		}
		// The avatar holder, which is also the avatar's click listener, gets the current item and
		// callbacks on every bind; recycle nulls them.
		avatarHolder.message = messageItem;
		avatarHolder.callbacks = targetFragment;
		if (messageItem.isLongPressed) {
			if (avatarHolder.avatar == null) {
				avatarHolder.avatar = (CircularImageView) avatarHolder.avatarStub.inflate();
				avatarHolder.avatar.setOnClickListener(avatarHolder);
				avatarHolder.avatarStub = null;
			}
			User sender = message.getSender();
			String avatarUrl = sender == null ? null : sender.profilePicUrl;
			if (avatarUrl == null) {
				avatarHolder.avatar.clearImage();
			} else {
				avatarHolder.avatar.setUrl(avatarUrl);
			}
			avatarHolder.avatar.setVisibility(View.VISIBLE);
		} else if (avatarHolder.avatar != null) {
			avatarHolder.avatar.setVisibility(View.GONE);
		}

		ReactionsBar.bindReactions(this.reactionsBinder, message, this.user, false, messageItem.isChecked);
		if (message.content instanceof String) {
			MessageLinkHelper.setUpSpans(messageItem, targetFragment);
		}
		// Emoji-only messages go through bindMine, all others through bind.
		if (message.isEmojiOnly()) {
			this.textBinder.bindMine(messageItem, isMine);
		} else {
			this.textBinder.bind(messageItem, isMine);
		}
		// Metadata binds last, after the text binder has its item, and receives that binder.
		MessageMetadataHolder.bind(this.messageContent, messageItem, targetFragment, isMine, this.textBinder);
	}

	@Override
	public final boolean onItemClicked(ThreadMessageItem messageItem) {
		// A tap does nothing here beyond the expired-message check, whose result is returned as
		// is.
		return MessageOptionsHelper.dismissIfExpired(messageItem, this.fragment);
	}

	@Override
	public final boolean onItemDoubleTapped(ThreadMessageItem messageItem) {
		// The hint preference is turned off before the like, and the double tap is always
		// consumed.
		AnalyticsPrefs.getInstance(this.session).prefs.edit().putBoolean("should_show_like_direct_message_nux", false).apply();
		this.fragment.likeMessage(messageItem.message);
		return true;
	}

	@Override
	public final void onItemLongPressed(ThreadMessageItem messageItem) {
		ArrayList<String> options = MessageOptionsHelper.buildOptions(this.itemView.getContext(), this.session, messageItem);
		MessageOptionsHelper.showOptionsDialog(messageItem, this.itemView.getContext(), this.session, options, this.fragment, null);
	}

	@Override
	public final void recycle() {
		// Clearing the avatar holder's item and callbacks keeps a tap on a recycled row from
		// acting on the old message.
		SenderAvatarHolder avatarHolder = (SenderAvatarHolder) this.messageContent.getTag(R.id.sender_avatar_view_holder);
		if (avatarHolder != null) {
			avatarHolder.message = null;
			avatarHolder.callbacks = null;
		}
		MessageMetadataHolder.unbind(this.messageContent);
		// The null check covers recycling a row that was never bound or was already recycled.
		if (this.currentItem != null) {
			ReactionsBar.removeReactionsListener(this.reactionsBinder, this.currentItem.message);
			this.currentItem = null;
		}
	}
}
