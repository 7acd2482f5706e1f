/*
 * Wraps the explore grid adapter's notifyDataSetChanged in a Runnable so it can be queued;
 * gridAdapter is read when the runnable runs, not when it is built.
 */
package com.bririnix.explore.feed;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;

final class NotifyDataRunnable implements Runnable {
	final ExploreGridFragment owner;

	NotifyDataRunnable(ExploreGridFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		BaseAdapter baseAdapter = this.owner.gridAdapter;
		Logger.a(com.facebook.profilo.provider.a.a.d, 18, 2140692521);
		baseAdapter.notifyDataSetChanged();
	}
}
