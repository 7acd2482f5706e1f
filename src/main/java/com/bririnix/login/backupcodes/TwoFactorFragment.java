/*
 * Drives the two-factor code step: onCreate seeds the resend count from retryConfig and asks for
 * the SMS permission, and bindViews wires the code field, the next button (wrapped in a
 * SignupController) and the resend, Messenger and options links. setupViews asks the server for a
 * code, by SMS or by call depending on the count, and refresh rebuilds the link so a tap calls
 * setupViews again. onNextClicked posts the typed code, while the SignupStepHandler hooks toggle
 * the button's spinner and the fields. bindViews must run before any request, since the requests
 * and their hooks use the views and controller it sets.
 */
package com.bririnix.login.backupcodes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginResponseJsonParser;
import com.bririnix.login.api.RobocallResponse;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.nux.controller.SignupStepHandler;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.ui.dialog.LoadingDialog;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

/**
 * The two-factor login step: the code sent by SMS to the account's phone (filled in by itself when
 * the SMS permission is given) is sent back with the arguments' "ARGUMENT_USERNAME" and
 * "ARGUMENT_TWOFAC_IDENTIFIER". The resend link sends new codes while any are left, then offers a
 * call; the code can also go to Messenger, and a support form is one tap away.
 */
public final class TwoFactorFragment extends BaseLoginFragment implements SignupStepHandler {
    /** How many more codes may be sent by SMS from this screen. */
    static final class ResendTracker {
        /**
         * Seeded in onCreate from retryConfig.remainingCount; setupViews sends by SMS only while
         * it is above zero, and refresh offers a call once it is zero or less and retry is
         * enabled.
         */
        int count;
    }

    final ResendTracker resendTracker = new ResendTracker();
    /**
     * May be null; onDestroy unregisters it only when set.
     */
    SmsCodeReceiver smsReceiver;
    /**
     * Built in bindViews around the next button and handed to ResendCodeCallback by setupViews.
     */
    SignupController signupController;
    /** Whether a successful login is reported to the two-factor login logger. */
    boolean loggingEnabled;
    /**
     * Created in onCreate and dismissed in onDestroy.
     */
    LoadingDialog progress;
    EditText codeInput;
    private ProgressButton nextButton;

    @Override
    public final String getModuleName() {
        return "two_factor_login";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.resendTracker.count = this.retryConfig.remainingCount;
        // Defaults to true when the argument is absent.
        this.loggingEnabled = getArguments().getBoolean("ARGUMENT_LOGGING_ENABLED", true);
        this.progress = new LoadingDialog(getContext());
        // The result of the RECEIVE_SMS request goes to SmsPermissionListener, which holds this
        // fragment.
        PermissionHelper.requestPermissions(getActivity(), new SmsPermissionListener(this), "android.permission.RECEIVE_SMS");
    }

    @Override
    final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_two_factor_login, container, false);
    }

    @Override
    final void bindViews(View view) {
        this.codeInput = (EditText) view.findViewById(R.id.two_fac_code);
        this.nextButton = (ProgressButton) view.findViewById(R.id.two_fac_next_button);
        this.nextButton.setText(R.string.confirm);
        this.signupController = new SignupController(this, this.nextButton);
        // linkView, headerText and linkText are kept by the base fragment; linkText is formatted
        // with headerText as its argument, so the link's words sit inside the longer text.
        this.linkView = (TextView) view.findViewById(R.id.two_fac_resend);
        this.headerText = getString(R.string.two_fac_resend_link);
        this.linkText = getString(R.string.two_fac_resend_text, this.headerText);
        view.findViewById(R.id.two_fac_messenger).setOnClickListener(new SendMessengerCodeClickListener(this));
        view.findViewById(R.id.two_fac_options).setOnClickListener(new ContactOptionsClickListener(this));
    }

    /** Sends a new code: by SMS while any are left, else by a call. */
    @Override
    final void setupViews() {
        String username = getArguments().getString("ARGUMENT_USERNAME");
        String identifier = getArguments().getString("ARGUMENT_TWOFAC_IDENTIFIER");
        // The count picks the path, the parser and the callback together: with a count of 2 the
        // SMS endpoint, LoginResponseJsonParser and ResendCodeCallback are used; with 0, the
        // robocall endpoint, RobocallResponse and RobocallRequestCallback.
        boolean bySms = this.resendTracker.count > 0;
        ApiRequest request = new ApiRequest<>(UserSessionManager.instance.getSession());
        request.method = HttpMethod.POST;
        request.path = bySms ? "accounts/send_two_factor_login_sms/" : "accounts/send_two_factor_login_robocall/";
        request.responseHandler = bySms ? new JsonResponseHandler<>(LoginResponseJsonParser.class) : new JsonResponseHandler<>(RobocallResponse.class);
        request.params.put("username", username);
        request.params.put("two_factor_identifier", identifier);
        request.params.put("device_id", DeviceIdProvider.getDeviceId(getContext()));
        request.signed = true;
        ApiRequest built = request.build();
        // The callback is set on the request that build returns, and that same request is
        // scheduled.
        built.callback = bySms ? new ResendCodeCallback(this, this, this.signupController) : new RobocallRequestCallback(this, getContext());
        schedule(built);
    }

    /** Called when the resend countdown ends: the link offers a new code again, or a call. */
    @Override
    public final void refresh() {
        // A call is offered only when no SMS codes are left and retry is enabled; with a count of
        // 0 and retry disabled, the resend link is shown again.
        if (this.resendTracker.count <= 0 && this.retryConfig.retryEnabled) {
            this.headerText = getString(R.string.two_fac_call_link);
            this.linkText = getString(R.string.two_fac_call_text, this.headerText);
        } else {
            this.headerText = getString(R.string.two_fac_resend_link);
            this.linkText = getString(R.string.two_fac_resend_text, this.headerText);
        }
        // The link's click now goes to RefreshedLinkListener, which sends a code at once.
        setLinkText(this.headerText, this.linkText, this.linkView, new RefreshedLinkListener());
    }

    /** The refreshed link sends the code at once: the countdown is over. */
    private final class RefreshedLinkListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            setupViews();
        }
    }

    @Override
    public final SignupStep getStep() {
        return SignupStep.TWO_FAC;
    }

    @Override
    public final SignupMethod getSignupMethod() {
        return SignupMethod.PHONE;
    }

    @Override
    public final boolean isNextEnabled() {
        // Checks the raw text, so spaces alone count as content.
        return !TextUtils.isEmpty(DisplayUtil.getText(this.codeInput));
    }

    /** Logs in with the typed code. */
    @Override
    public final void onNextClicked() {
        ApiRequest request = new ApiRequest<>(UserSessionManager.instance.getSession());
        request.method = HttpMethod.POST;
        request.path = "accounts/two_factor_login/";
        request.responseHandler = new JsonResponseHandler<>(LoginResponseJsonParser.class);
        request.params.put("username", getArguments().getString("ARGUMENT_USERNAME"));
        // All whitespace is removed before sending, so "123 456" is sent as "123456".
        request.params.put("verification_code", DisplayUtil.getText(this.codeInput).replaceAll("\\s", ""));
        request.params.put("two_factor_identifier", getArguments().getString("ARGUMENT_TWOFAC_IDENTIFIER"));
        request.params.put("device_id", DeviceIdProvider.getDeviceId(getContext()));
        request.signed = true;
        ApiRequest built = request.build();
        // The reply is handled by TwoFactorLoginCallback, which holds this fragment.
        built.callback = new TwoFactorLoginCallback(this);
        schedule(built);
    }

    @Override
    public final void onRequestStart() {
        // Spinner on the next button while a request runs; onRequestFinish turns it off.
        this.nextButton.setShowProgressBar(true);
    }

    @Override
    public final void onRequestFinish() {
        this.nextButton.setShowProgressBar(false);
    }

    @Override
    public final void setViewsEnabled(boolean enabled) {
        // Only the code field and the link are toggled; the next button is not touched here.
        this.codeInput.setEnabled(enabled);
        this.linkView.setEnabled(enabled);
    }

    @Override
    public final void onDestroy() {
        if (this.smsReceiver != null) {
            // Unregistered with the application context before the dialog is dismissed and
            // super.onDestroy runs.
            this.smsReceiver.unregister(getActivity().getApplicationContext());
        }
        this.progress.dismiss();
        super.onDestroy();
    }
}
