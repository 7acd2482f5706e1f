/*
 * Extends PasswordResetCallback with a loading state on the profile's list. The state is turned on
 * after the parent's onStart and off after its onFinish, and the parent is built with the
 * profile's context.
 */
package com.bririnix.profile.detail;

import com.dalnera.nux.flow.PasswordResetCallback;
import com.dalnera.ui.listview.ListViewUtils;

final class LoadingIndicatorCallback extends PasswordResetCallback {

	final ProfileFragment host;

	public LoadingIndicatorCallback(final ProfileFragment profileFragment) {
		super(profileFragment.getContext());
		host = profileFragment;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		ListViewUtils.setLoading(false, this.host.getView());
	}

	@Override
	public final void onStart() {
		super.onStart();
		ListViewUtils.setLoading(true, this.host.getView());
	}
}
