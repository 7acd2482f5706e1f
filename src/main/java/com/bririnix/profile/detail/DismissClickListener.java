/*
 * Click listener that only closes the dialog it was built with. Unlike the popup listeners, it
 * does not check the dialog for null, so it must be given one.
 */
package com.bririnix.profile.detail;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DismissClickListener implements View.OnClickListener {

	final ProfileFragment host;

	final Dialog dialog;

	DismissClickListener(final ProfileFragment profileFragment,
			final Dialog dialog) {
		host = profileFragment;
		this.dialog = dialog;

	}

	@Override
	public final void onClick(final View view) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -761008479);
		this.dialog.dismiss();
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, -751349519, traceId);
	}
}
