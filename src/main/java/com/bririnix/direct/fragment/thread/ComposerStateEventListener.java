/*
 * Receives composer state events and, only for the thread the fragment shows, updates its
 * composerActive flag and redraws the thread view. On the first case it also prepares the
 * fragment's view and requests focus for it.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.bririnix.direct.inbox.ComposerStateEvent;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.util.DisplayUtil;

final class ComposerStateEventListener implements EventReceiver {
	final ThreadFragment fragment;
	
	ComposerStateEventListener(ThreadFragment threadFragment) {
		this.fragment = threadFragment;
	}
	
	@Override
	public final void onEvent(Event event) {
		ComposerStateEvent composerStateEvent = (ComposerStateEvent) event;
		if (this.fragment.threadId.equals(composerStateEvent.threadId)) {
			// The state is shifted to a zero-based index into ComposerStateSwitchMap.cases, and
			// the value in that slot picks the case. A state whose slot holds 1 takes the first
			// branch, and a slot left at 0 falls to default and does nothing.
			switch (ComposerStateSwitchMap.cases[composerStateEvent.state - 1]) {
				case 1:
					this.fragment.composerActive = true;
					ThreadFragment.refreshThreadView(this.fragment);
					// getView() is null before the view is created or after it is destroyed, so focus
					// is requested only when a view exists.
					View view = this.fragment.getView();
					if (view != null) {
						DisplayUtil.prepareView(view);
						view.requestFocus();
						return;
					}
					return;
				case 4:
					this.fragment.composerActive = false;
					return;
				case 2:
				case 3:
					ThreadFragment.refreshThreadView(this.fragment);
					return;
				default:
					return;
			}
		}
	}
}
