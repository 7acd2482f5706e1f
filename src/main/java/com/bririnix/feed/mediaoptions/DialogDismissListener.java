/*
 * Dialog button listener that dismisses its dialog whichever button is pressed, holding the
 * MediaOptionsClickListener passed to it.
 */
package com.bririnix.feed.mediaoptions;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final MediaOptionsClickListener owner;

	DialogDismissListener(MediaOptionsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
