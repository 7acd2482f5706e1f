/*
 * Handles the server's answer to an email check in email signup. onStart and onFinish show and
 * hide progress around the request. onSuccess passes the response to handleResponse. That method
 * either shows an inline email error and sends a blocked-step analytics event, or saves the email
 * as the contact point and hands a ShowRegistrationFragmentTask to the handler. onFail shows a
 * generic request error and sends a blocked event whose reason comes from the error body when
 * there is one.
 */
package com.dalnera.nux.flow;

import android.os.Handler;
import android.text.TextUtils;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.FlowEventBuilder;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.flow.LoginErrorListener;
import com.dalnera.api.form.FormField;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.api.EmailCheckResponse;
import com.dalnera.nux.registration.LifeCycleState;
import com.dalnera.nux.registration.SignupController;

public class EmailCheckCallback
  extends ApiCallback
{
  private final String defaultEmail;
  /**
   * Package-private so ShowRegistrationFragmentTask can reach this fragment's FragmentManager.
   */
  final BaseFragment fragment;
  private final SignupController loadingListener;
  /**
   * The no-argument Handler binds to the constructing thread's Looper, so this callback must be
   * created on a thread that has one, such as the main thread.
   */
  private final Handler handler = new Handler();
  private final LoginErrorListener errorHandler;
  
  public EmailCheckCallback(String defaultEmail, BaseFragment fragment, SignupController loadingListener, LoginErrorListener errorHandler)
  {
    this.defaultEmail = defaultEmail;
    this.fragment = fragment;
    this.loadingListener = loadingListener;
    this.errorHandler = errorHandler;
  }
  
  protected FlowEventBuilder buildBlockedEvent(String reason)
  {
    FlowEventBuilder event = AnalyticsEvent.RegNextBlocked.create(SignupStep.EMAIL_STEP, SignupMethod.EMAIL);
    // A null or empty reason is logged as "other", so every blocked event carries a non-empty
    // reason.
    if (TextUtils.isEmpty(reason)) {
      reason = "other";
    }
    return event.putString("reason", reason);
  }
  
  public void handleResponse(EmailCheckResponse response)
  {
    if (!response.valid)
    {
      this.errorHandler.showError(this.fragment.getResources().getString(R.string.email_not_valid), FormField.EMAIL);
      buildBlockedEvent(response.errorType).send();
      return;
    }
    if (!response.available)
    {
      // With the one-tap email experiment on and an existing account in the response, no inline
      // error is shown, but the blocked event below is still sent.
      if ((!AccessExperiments.showDialogEmailOneTap.get().booleanValue()) || (response.existingAccount == null)) {
        this.errorHandler.showError(this.fragment.getResources().getString(R.string.email_not_available), FormField.EMAIL);
      }
      buildBlockedEvent(response.errorType).send();
      return;
    }
    String email = response.email;
    // A response without an email falls back to the email given at construction.
    if (TextUtils.isEmpty(email)) {
      email = this.defaultEmail;
    }
    LifeCycleState.saveContactPoint(this.fragment.getContext(), email, SignupMethod.EMAIL.name, false, null);
    com.facebook.tools.dextr.runtime.a.e.a(this.handler, new ShowRegistrationFragmentTask(this, email), 2102534403);
  }
  
  @Override
  public void onFail(ApiError error)
  {
    this.errorHandler.showError(this.fragment.getString(R.string.request_error), FormField.UNKNOWN);
    String reason;
    // Example: an error body whose errorType is null ends up as "other" through buildBlockedEvent,
    // while no body at all gives "network_error".
    if (error.response != null) {
      reason = ((EmailCheckResponse)error.response).errorType;
    } else {
      reason = "network_error";
    }
    buildBlockedEvent(reason).send();
  }
  
  @Override
  public void onFinish()
  {
    super.onFinish();
    this.loadingListener.hideProgress();
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
    this.loadingListener.showProgress();
  }
  
  @Override
  public void onSuccess(Object result)
  {
    handleResponse((EmailCheckResponse)result);
  }
}
