/*
 * Reacts to a phone login request made from the profile. The list shows loading from onStart to
 * onFinish, and a failure becomes an API error dialog for the session's user. A success wraps the
 * result in an OpenPhoneNumberRunnable and hands it over together with the profile's handler.
 */
package com.bririnix.profile.detail;

import com.bririnix.login.api.LoginResult;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.dialogs.DialogHelper;
import com.dalnera.ui.listview.ListViewUtils;

final class PhoneLoginCallback extends ApiCallback {

	final ProfileFragment host;

	/**
	 * The phone number that OpenPhoneNumberRunnable reads when it builds the confirmation
	 * arguments.
	 */
	String phone;

	PhoneLoginCallback(final ProfileFragment profileFragment, final String phone) {
		super();
		host = profileFragment;
		this.phone = phone;
	}

	@Override
	public final void onFail(final ApiError apiError) {
		DialogHelper.showApiError(this.host.getContext(),
				this.host.session.userId, apiError);
	}

	@Override
	public final void onFinish() {
		ListViewUtils.setLoading(false, this.host.getView());
	}

	@Override
	public final void onStart() {
		ListViewUtils.setLoading(true, this.host.getView());
	}

	@Override
	public final void onSuccess(final Object loginResult) {
		LoginResult loginResult2 = (LoginResult) loginResult;
		com.facebook.tools.dextr.runtime.a.e.a(this.host.handler,
				new OpenPhoneNumberRunnable(this, loginResult2), -2090163899);
	}
}
