package com.bririnix.profile.detail;

import android.content.DialogInterface;

import com.dalnera.business.analytics.logging.BusinessConversionLogger;

/**
 * Cancelling the popup, by back press or an outside tap, is logged the same way as the decline
 * button.
 */
final class PopupCancelListener implements DialogInterface.OnCancelListener {

	final ProfileFragment host;

	PopupCancelListener(final ProfileFragment profileFragment) {
		host = profileFragment;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		BusinessConversionLogger.logPopupDeclined("popup", "popup");
	}
}
