/*
 * Handles the reply to a report request made from the profile; a failure shows an API error dialog
 * for the session's user.
 */
package com.bririnix.profile.detail;

import com.bririnix.android.R;
import com.bririnix.newsfeed.store.NewsfeedStore;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.util.Toasts;
import com.dalnera.util.dialogs.DialogHelper;
import com.dalnera.util.report.ReportManager;

final class ReportResponseCallback extends ApiCallback {
  final ProfileFragment host;

  final boolean reported;

  ReportResponseCallback(final ProfileFragment profileFragment,
      final boolean reported) {
    super();
    host = profileFragment;
    this.reported = reported;
  }

  @Override
  public final void onFail(final ApiError error) {
    DialogHelper.showApiError(host.getContext(), host.session.userId, error);
  }

  @Override
  public final void onSuccess(final Object unused) {
    // When reported is true, the user is marked in ReportManager, the profile reacts through
    // onReported and the newsfeed store is flagged. When false, only a thank-you toast shows,
    // offset by reported_toast_offset.
    if (this.reported) {
      ReportManager.forSession(host.session).setReported(host.user, true);
      ProfileFragment.onReported(host);
      NewsfeedStore.forSession(host.session).notifyOnReport = true;
    } else {
      Toasts.showToastAt(host.getContext(), host.getString(R.string.thank_you_toast_msg), 0, host.getResources()
          .getDimensionPixelOffset(R.dimen.reported_toast_offset));
    }
  }
}
