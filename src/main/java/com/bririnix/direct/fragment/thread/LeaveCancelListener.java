/*
 * Closes the dialog whose button it listens on, and does nothing more: the click changes neither
 * the thread nor the fragment.
 */
package com.bririnix.direct.fragment.thread;

import android.content.DialogInterface;

public final class LeaveCancelListener implements DialogInterface.OnClickListener {
	final ThreadFragment fragment;
	
	public LeaveCancelListener(ThreadFragment threadFragment) {
		this.fragment = threadFragment;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
