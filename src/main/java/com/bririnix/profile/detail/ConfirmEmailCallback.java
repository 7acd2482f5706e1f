/*
 * API callback for the confirm-email request of ChangeEmailFragment. While the request runs, it
 * sets the fragment's showActionButton flag and turns on the action bar loading indicator. On
 * failure it shows a short toast. On success it builds a ProfileEditFinishTask, with a
 * MessageDialog only when the response has both a title and a message.
 */
package com.bririnix.profile.detail;

import android.text.TextUtils;
import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.ui.dialog.MessageDialog;
import com.dalnera.user.api.lookup.ConfirmEmailResponse;

public final class ConfirmEmailCallback extends ApiCallback {
  final ChangeEmailFragment fragment;

  public ConfirmEmailCallback(ChangeEmailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onStart() {
    super.onStart();
    // The activity is cast to ActionBarActivity, so the fragment must be attached to one when the
    // request starts and finishes.
    this.fragment.showActionButton = true;
    ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(true);
  }

  @Override
  public final void onFinish() {
    super.onFinish();
    this.fragment.showActionButton = false;
    ((ActionBarActivity) this.fragment.getActivity()).getActionBarService().setIsLoading(false);
  }

  @Override
  public final void onFail(ApiError apiError) {
    Toast.makeText(this.fragment.getActivity(), R.string.fail_send_confirm_email, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onSuccess(Object result) {
    ConfirmEmailResponse response = (ConfirmEmailResponse) result;
    // If either the title or the message is empty, no dialog is built and the task gets null
    // instead.
    if (!(TextUtils.isEmpty(response.title) || TextUtils.isEmpty(response.message))) {
      MessageDialog dialog = MessageDialog.newInstance(response.title, response.message);
      com.facebook.tools.dextr.runtime.a.e.a(this.fragment.handler, new ProfileEditFinishTask(this, response, dialog), 338858928);
    } else {
      com.facebook.tools.dextr.runtime.a.e.a(this.fragment.handler, new ProfileEditFinishTask(this, response, null), -1785060857);
    }
  }
}
