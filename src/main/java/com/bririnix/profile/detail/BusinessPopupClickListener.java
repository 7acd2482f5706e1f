/*
 * Handles the accept button of a business popup shown over the profile. It closes the dialog, logs
 * the acceptance and pushes the business conversion screen onto the profile's back stack.
 */
package com.bririnix.profile.detail;

import com.dalnera.business.analytics.loggers.BusinessLogger;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;

final class BusinessPopupClickListener implements View.OnClickListener {

	final ProfileFragment host;

	final Dialog dialog;

	BusinessPopupClickListener(final ProfileFragment profileFragment,
			final Dialog dialog) {
		host = profileFragment;
		this.dialog = dialog;

	}

	@Override
	public final void onClick(final View view) {
		int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -150029712);
		Fragment fragment;
		// With a null dialog the click does nothing. Dismissing, logging and navigating happen
		// together or not at all.
		if (this.dialog != null) {
			this.dialog.dismiss();
			BusinessLogger.logPopupAccepted("popup", "popup");
			fragment = BusinessFragmentFactory.getInstance().createConversionFragment("popup");
			BackStackRequest request = new BackStackRequest(this.host.getFragmentManager());
			request.fragment = fragment;
			request.commit(BackStackTransition.DEFAULT);
		}
		Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1597157272, traceId);
	}
}
