/*
 * Runs on SearchTabsFragment's handler; message 0 refreshes the fragment's results, and every
 * other message is ignored.
 */
package com.bririnix.search.tabs;

import android.os.Handler;
import android.os.Message;

final class SearchHandler extends Handler
{
	final SearchTabsFragment owner;

	SearchHandler(SearchTabsFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:
			break;
		case 0:
			SearchTabsFragment.refreshResults(this.owner);
		}
	}
}
