/*
 * Click handler that opens the block/unblock dialog for one user in the thread. It passes whether
 * that user counts as active, and a callback that reacts to the outcome.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.BlockUserDialog;
import com.dalnera.user.util.ActiveUserCheck;

public final class BlockClickListener implements View.OnClickListener {
	final ThreadFragment fragment;
	final User user;
	
	public BlockClickListener(ThreadFragment threadFragment, User user) {
		this.fragment = threadFragment;
		this.user = user;
	}
	
	@Override
	public final void onClick(View view) {
		// The returned traceId pairs this opening trace entry with the closing one after the
		// dialog is shown.
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1499797754);
		BlockUserDialog.show(this.fragment.getContext(), this.fragment.userSession, this.user, ActiveUserCheck.isActive(this.fragment.userSession), new BlockUnblockCallback(this));
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 874739230, traceId);
	}
}
