/*
 * Handles clicks on a typing indicator's avatar by asking the holder's fragment to open the bound
 * user's profile, between two Logger.a calls that share the id the first call returned.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.account.User;

final class AvatarClickListener implements View.OnClickListener {
	final TypingIndicatorViewHolder owner;
	final User user;

	AvatarClickListener(TypingIndicatorViewHolder owner, User user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -833361422);
		// A null user opens nothing.
		if (this.user != null) {
			this.owner.fragment.openUserProfile(this.user.pk);
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1485357040, traceId);
	}
}
