/*
 * Shows a signup step that asks the user to confirm an extra phone number, which arrives with a
 * verification code in the fragment arguments. Next schedules a confirm-phone request whose reply
 * goes to the AdditionalContactCallback held in requestListener. Skip ends the step as not
 * completed through finishStep. onCreateView builds the views, formats the number for display, and
 * registers the SignupController and a background listener; onDestroyView removes both, so the two
 * methods must stay paired. Each user action and lifecycle edge is logged as an analytics event
 * tagged with the ADDITIONAL_CONTACT step.
 */
package com.dalnera.nux.signup;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupMethod;
import com.bririnix.flow.SignupStep;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.lifecycle.background.BackgroundDetector;
import com.dalnera.common.appstate.background.BackgroundListener;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.nux.registration.RegUiStyleHelper;
import com.dalnera.nux.controller.RegistrationRedirect;
import com.dalnera.nux.registration.SignupController;
import com.dalnera.nux.controller.SignupStepHandler;
import com.dalnera.nux.host.SignupHost;
import com.dalnera.nux.ui.NotificationBar;
import com.dalnera.phonenumber.model.CountryCodeData;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.user.lookup.UserRequestFactory;

public final class AdditionalContactFragment extends BaseFragment implements BackgroundListener, BackPressHandler, SignupStepHandler {

    private TextView detailText;
    /**
     * Created in onCreateView around the next button, so it is null until the view exists; it is
     * unregistered again in onDestroyView.
     */
    public SignupController contactPresenter;
    private String phoneNumber;
    /**
     * One callback instance serves every confirm request this fragment schedules from
     * onNextClicked.
     */
    private final ApiCallback requestListener =
            new AdditionalContactCallback(this);
    private TextView skipButton;
    private TextView titleText;
    private String verificationCode;
    /**
     * Bound in onCreateView from the shared reg_container layout.
     */
    public NotificationBar notificationBar;

    // Hands the step back to the hosting activity, or redirects when the host is not a signup activity.
    static void finishStep(AdditionalContactFragment fragment, boolean completed) {
        FragmentActivity activity = fragment.getActivity();
        SignupHost host;
        // An activity that does not implement SignupHost leaves host null, which selects the
        // redirect branch below.
        if (activity instanceof SignupHost) {
            host = (SignupHost) activity;
        } else {
            host = null;
        }
        if (host != null) {
            // true maps to 1 and false to 0; the skip listener passes false, so a skip reports 0.
            host.onStepComplete(completed ? 1 : 0);
        } else {
            // With no host, the session is found through the USER_ID argument and a
            // RegistrationRedirect is started, with the fragment passed as both its first and
            // third argument.
            String userId = fragment.getArguments().getString("AuthHelper.USER_ID");
            UserSession session = UserSessionManager.instance.getSession(userId);
            new RegistrationRedirect(fragment, session, fragment).start();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Profiling markers bracket the method; the id returned here is passed to the closing call
        // so the two markers pair up.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -400610349);
        super.onCreate(savedInstanceState);
        // Both arguments are required: a missing code or number throws NullPointerException here,
        // before onNextClicked or onCreateView can use them.
        this.verificationCode = this.getArguments().getString("verification_code");
        this.phoneNumber = this.getArguments().getString("phone_number");
        if (this.verificationCode == null) {
            throw new NullPointerException();
        }
        if (this.phoneNumber == null) {
            throw new NullPointerException();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1770111685, entryId);
    }

    @Override
    public final boolean onBackPressed() {
        AnalyticsEvent event = FlowEvent.RegBackPressed.toAnalyticsEvent(SignupStep.ADDITIONAL_CONTACT, null);
        AnalyticsLogger.getInstance().reportEvent(event);
        // The press is only logged; false is returned in every case.
        return false;
    }

    @Override
    public final void onAppBackgrounded() {
        AnalyticsEvent event = FlowEvent.StepViewBackgrounded.toAnalyticsEvent(SignupStep.ADDITIONAL_CONTACT, null);
        AnalyticsLogger.getInstance().reportEvent(event);
    }

    @Override
    public final void onAppForegrounded() {
    }

    @Override
    public final SignupMethod getSignupMethod() {
        return SignupMethod.EMAIL;
    }

    @Override
    public final void onNextClicked() {
        // The session comes from the same USER_ID argument that finishStep uses, so both act on
        // one account.
        UserSession session = UserSessionManager.instance.getSession(this.getArguments().getString("AuthHelper.USER_ID"));
        ApiRequest request = UserRequestFactory.createConfirmPhoneRequest(
                session, this.phoneNumber, this.verificationCode, false);
        // The shared callback is attached before scheduling so that the reply is routed to
        // AdditionalContactCallback.
        request.callback = this.requestListener;
        schedule(request);
        AnalyticsEvent event = FlowEvent.RegNextPressed.toAnalyticsEvent(SignupStep.ADDITIONAL_CONTACT, null);
        AnalyticsLogger.getInstance().reportEvent(event);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1667755995);
        AnalyticsEvent event = FlowEvent.RegScreenLoaded.toAnalyticsEvent(SignupStep.ADDITIONAL_CONTACT, null);
        AnalyticsLogger.getInstance().reportEvent(event);
        // The step layout is inflated into content_container of the reg_container frame, and later
        // lookups search the whole tree under that root.
        View regContainer = inflater.inflate(R.layout.reg_container, container, false);
        inflater.inflate(R.layout.nux_additional_contact_fragment, (ViewGroup) regContainer.findViewById(R.id.content_container), true);
        this.notificationBar = (NotificationBar) regContainer.findViewById(R.id.notification_bar);
        this.skipButton = (TextView) regContainer.findViewById(R.id.skip_button);
        this.skipButton.setText(R.string.skip_text);
        this.skipButton.setOnClickListener(new AdditionalContactSkipListener(this));
        this.detailText = (TextView) regContainer.findViewById(R.id.field_detail);
        this.titleText = (TextView) regContainer.findViewById(R.id.field_title);
        // If parsing fails, formattedNumber keeps the raw argument value and the only other effect
        // is a parse-fail event.
        String formattedNumber = this.phoneNumber;
        try {
            com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
            // The number is parsed against the country code from the device's country data and
            // then shown in national format.
            formattedNumber = phoneUtil.format(phoneUtil.parse(formattedNumber, CountryCodeData.fromContext(getActivity()).countryCode), com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            AnalyticsEvent parseFailEvent = FlowEvent.AdditionalPhoneNumberParseFail.toAnalyticsEvent(SignupStep.ADDITIONAL_CONTACT, null);
            AnalyticsLogger.getInstance().reportEvent(parseFailEvent);
        }
        
        // One experiment flag chooses both the title and the subtitle strings, so they always
        // switch together.
        boolean updatedCopyEnabled = AccessExperiments.updatedCopyEnabled.get().booleanValue();
        
        // The chosen title string has a format slot that receives the formatted number.
        String title = StringUtils.format(getResources().getString(updatedCopyEnabled
                ? R.string.additional_phone_title_updated : R.string.additional_phone_title), new Object[]{formattedNumber});
        this.titleText.setText(title);
        this.detailText.setText(updatedCopyEnabled
                ? R.string.additional_phone_subtitle_updated : R.string.additional_phone_subtitle);
        ProgressButton progressButton = (ProgressButton) regContainer.findViewById(R.id.next_button);
        RegUiStyleHelper.applyStyle(progressButton);
        // The controller wraps the next button and, once registered as a lifecycle listener,
        // follows this fragment's lifecycle until onDestroyView.
        SignupController contactPresenter = new SignupController(this, progressButton);
        this.contactPresenter = contactPresenter;
        registerLifecycleListener(this.contactPresenter);
        // Registering lets onAppBackgrounded log its event; the listener is removed from the
        // detector in onDestroyView.
        BackgroundDetector.instance.addListener(this);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1069600968, entryId);
        return regContainer;
    }

    @Override
    public final String getModuleName() {
        return "nux_additional_contact";
    }

    @Override
    public final SignupStep getStep() {
        return SignupStep.ADDITIONAL_CONTACT;
    }

    @Override
    public final boolean isNextEnabled() {
        // The step has no input to check, so Next is always enabled.
        return true;
    }

    @Override
    public final void onRequestFinish() {
    }

    @Override
    public final void setViewsEnabled(boolean enabled) {
        // Only the skip button follows this flag.
        this.skipButton.setEnabled(enabled);
    }

    @Override
    public final void onRequestStart() {
    }

    @Override
    public final void onDestroyView() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -934732912);
        super.onDestroyView();
        // Reverses the two registrations made in onCreateView.
        unregisterLifecycleListener(this.contactPresenter);
        BackgroundDetector.instance.removeListener(this);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -754821389, entryId);
    }
}
