/*
 * Reports the result of a password reset request as a toast or as a dialog with a single OK
 * button, chosen by useDialog. On success, handleResponse uses the server's message first, then a
 * server title and body pair, then a built-in confirmation text. On failure, onFail shows the
 * server's errorMessage or a generic request error. Progress goes to the loading listener only
 * when one is set.
 */
package com.dalnera.nux.flow;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.login.api.ShowCommentsEvent;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.util.Toasts;

/**
 * The listener of a password reset request.
 */
public class PasswordResetCallback
  extends ApiCallback
{
  private final Context context;
  private final SignupController loadingListener;
  private DialogInterface.OnDismissListener dismissListener;
  private boolean useDialog;
  
  public PasswordResetCallback(Context context)
  {
    this.context = context;
    this.loadingListener = null;
  }
  
  public void handleResponse(ShowCommentsEvent response)
  {
    // Order matters: a non-empty message wins even when title and body are also present.
    if (!TextUtils.isEmpty(response.message))
    {
      if (this.useDialog)
      {
        String title = this.context.getString(R.string.password_reset_sent_short);
        showDialog(title, response.message);
      }
      else
      {
        Toasts.showToastText(AppContextHolder.context, response.message);
      }
    }
    else if ((!TextUtils.isEmpty(response.title)) && (!TextUtils.isEmpty(response.body)))
    {
      // A title and body pair is always shown as a dialog, whatever useDialog says, and only when
      // both are non-empty.
      showDialog(response.title, response.body);
    }
    else if (this.useDialog)
    {
      showDialog(null, this.context.getString(R.string.password_reset_sent_short));
    }
    else
    {
      Toasts.showToastResId(AppContextHolder.context, R.string.password_reset_sent_short);
    }
  }
  
  private void showDialog(String title, String message)
  {
    DialogBuilder builder = new DialogBuilder(this.context);
    // A null title leaves the dialog untitled, as the built-in confirmation case does.
    if (title != null) {
      builder.setTitle(title);
    }
    DialogBuilder messageBuilder = builder.setMessage(message);
    String okText = messageBuilder.context.getString(R.string.ok);
    DialogBuilder buttonBuilder = messageBuilder.setPositiveButton(okText, null);
    // Every dialog built here gets the dismiss listener; the dialog built in onFail does not.
    buttonBuilder.dialog.setOnDismissListener(this.dismissListener);
    buttonBuilder.build().show();
  }
  
  @Override
  public void onFail(ApiError error)
  {
    String message;
    // A missing body or an empty errorMessage falls back to the generic request_error text.
    if ((error.response != null) && (!TextUtils.isEmpty(((ShowCommentsEvent)error.response).errorMessage))) {
      message = ((ShowCommentsEvent)error.response).errorMessage;
    } else {
      message = this.context.getString(R.string.request_error);
    }
    if (this.useDialog)
    {
      DialogBuilder builder = new DialogBuilder(this.context).setMessage(message);
      String okText = builder.context.getString(R.string.ok);
      builder.setPositiveButton(okText, null).build().show();
      return;
    }
    Toasts.showToastText(AppContextHolder.context, message);
  }
  
  @Override
  public void onFinish()
  {
    super.onFinish();
    if (this.loadingListener != null) {
      this.loadingListener.hideProgress();
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    if (this.loadingListener != null) {
      this.loadingListener.showProgress();
    }
  }
  
  @Override
  public void onSuccess(Object result)
  {
    handleResponse((ShowCommentsEvent)result);
  }
}
