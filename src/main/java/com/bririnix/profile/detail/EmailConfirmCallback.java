/*
 * Handles the reply to the request behind fail_send_confirm_email. The profile's list shows a
 * loading state from onStart to onFinish, and a failure shows that string as a toast. A success
 * posts a MegaphoneRefreshEvent, writes the session's user back to UserCache with isSelf cleared,
 * and shows the response's title and message in an OK dialog.
 */
package com.bririnix.profile.detail;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.MegaphoneRefreshEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.lookup.api.LookupResult;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.util.Toasts;
import com.dalnera.util.dialogs.DialogHelper;
import com.dalnera.ui.listview.ListViewUtils;

final class EmailConfirmCallback extends ApiCallback {

	final ProfileFragment host;

	public EmailConfirmCallback(final ProfileFragment profileFragment) {
		host = profileFragment;
	}

	@Override
	public final void onFail(final ApiError apiError) {
		Toasts.showToast(R.string.fail_send_confirm_email);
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
	public final void onSuccess(final Object response) {
		LookupResult result = (LookupResult) response;
		EventBus.instance.post(new MegaphoneRefreshEvent());
		User currentUser = this.host.session.user;
		// The change is made on the session's own user object before it goes into UserCache, so
		// the session's user ends up with isSelf false as well.
		currentUser.isSelf = false;
		UserCache.instance.put(currentUser);
		DialogHelper.showOkDialog(this.host.getContext(), result.title,
				result.message);
	}
}
