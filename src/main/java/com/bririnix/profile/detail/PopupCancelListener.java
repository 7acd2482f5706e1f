/*
 * Logs a popup decline when the popup dialog is cancelled, recorded the same way
 * InsightsPopupClickListener records a tap on decline.
 */
package com.bririnix.profile.detail;

import com.dalnera.business.analytics.loggers.BusinessLogger;
import android.content.DialogInterface;


final class PopupCancelListener implements DialogInterface.OnCancelListener {

	final ProfileFragment host;

	PopupCancelListener(final ProfileFragment profileFragment) {
		host = profileFragment;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		BusinessLogger.logPopupDeclined("popup", "popup");
	}
}
