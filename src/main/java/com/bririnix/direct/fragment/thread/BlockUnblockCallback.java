/*
 * Reacts to the block dialog opened by BlockClickListener, reaching the fragment, the user and the
 * session through that parent listener; the start and cancel notices are ignored.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.newsfeed.store.NewsfeedStore;
import com.dalnera.user.follow.BlockActionListener;
import com.dalnera.util.report.ReportAction;
import com.dalnera.util.report.ReportLogger;

final class BlockUnblockCallback implements BlockActionListener {
	final BlockClickListener parent;
	
	BlockUnblockCallback(BlockClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onActionStarted() {
	}
	
	@Override
	public final void onActionCancelled() {
	}
	
	@Override
	public final void onActionConfirmed() {
		// Marks the feed as needing a reload, then records the block/unblock report for the chosen
		// user against the current user.
		NewsfeedStore.getInstance(this.parent.fragment.userSession).needsRefresh = true;
		ReportLogger.log(this.parent.fragment.getActivity(), this.parent.fragment, this.parent.user, this.parent.fragment.userSession.currentUser, ReportAction.ACTION_BLOCK_UNBLOCK_USER);
	}
	
	@Override
	public final void onActionCompleted() {
		// The header is refreshed only while the fragment is resumed.
		if (this.parent.fragment.isResumed()) {
			ThreadFragment.refreshHeader(this.parent.fragment);
		}
	}
}
