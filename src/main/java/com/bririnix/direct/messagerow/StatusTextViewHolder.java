/*
 * Shows a thread message's digest text, built from the session's user and the message, in the
 * row's TextView, and stays in place during swipes.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.widget.TextView;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectMessageStringExtractor;
import com.dalnera.service.session.UserSession;

public final class StatusTextViewHolder extends BaseMessageViewHolder {
	private final UserSession session;

	public StatusTextViewHolder(View view, DirectItemListener fragment, UserSession session) {
		super(view, fragment);
		this.session = session;
	}

	@Override
	protected final void bind(ListItem item) {
		ThreadMessageItem threadMessageItem = (ThreadMessageItem) item;
		// ItemKey sets isGroup from its isMine argument, so this passes the key's isMine value.
		boolean isCurrentUserSender = threadMessageItem.itemKey.isGroup;
		((TextView) this.itemView).setText(DirectMessageStringExtractor.getDigestText(isCurrentUserSender, this.session.user, threadMessageItem.message, this.itemView.getResources()));
	}

	/**
	 * False makes onSwipe skip translation.
	 */
	@Override
	protected final boolean isTranslatable() {
		return false;
	}
}
