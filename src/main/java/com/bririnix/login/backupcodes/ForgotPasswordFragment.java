/*
 * Builds the sign-in help screen, which offers recovery by email or username, SMS, Facebook and
 * the help center. Each option is wired to its own click listener when the view is built. The
 * fragment logs a screen-loaded event on creation and a back-press event, sets the action bar
 * title and shows the back button. Facebook login results arriving through onActivityResult go to
 * facebookListener. A token lookup runs through the static lookupByFacebookToken, which builds the
 * request, attaches a FacebookLookupCallback that shares this fragment's handler, and schedules
 * the request on the fragment.
 */
package com.bririnix.login.backupcodes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.bririnix.login.api.LoginRequests;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.nux.registration.ViewColorHelper;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.actionbar.ActionBarService;

public final class ForgotPasswordFragment extends BaseFragment implements ActionBarConfigurer, BackPressHandler {
    /**
     * Created on the thread that constructs the fragment and bound to that thread's looper. It is
     * handed to every FacebookLookupCallback this fragment creates.
     */
    private final Handler handler = new Handler();
    /**
     * A single listener is reused for every Facebook login result delivered through
     * onActivityResult.
     */
    private final FacebookTokenLookupListener facebookListener = new FacebookTokenLookupListener(this);

    @Override
    public final String getModuleName() {
        return "forgot_password";
    }

    @Override
    public final void configureActionBar(ActionBarService configurer) {
        configurer.setTitle(R.string.sign_in_help);
        configurer.setBackButtonVisible(true);
    }

    @Override
    public final boolean onBackPressed() {
        AnalyticsEvent regBackPressedEvent = FlowEvent.RegBackPressed.createEvent(SignupStep.SIGN_IN_HELP, null);
        ForwardingAnalyticsLogger.getInstance().log(regBackPressedEvent);
        // Returning false reports the back press as not consumed by this fragment, after the event
        // is logged.
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so every activity result passes through the Facebook session
        // handling before the base class sees it.
        FacebookSession.handleActivityResult(resultCode, data, this.facebookListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so listeners can start a lookup with only a fragment reference. It reads the
     * fragment's context and fragment manager, so the fragment must be attached.
     */
    public static void lookupByFacebookToken(ForgotPasswordFragment fragment, String token) {
        ApiRequest request = LoginRequests.createFacebookLookupRequest(token, null);
        request.callback = new FacebookLookupCallback(fragment, fragment.getContext(), fragment.handler, fragment.getFragmentManager());
        fragment.schedule(request);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The id from the opening profiling mark is passed to the closing mark, pairing the start
        // and end of onCreate. onCreateView does the same.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -2138644008);
        super.onCreate(savedInstanceState);
        AnalyticsEvent regScreenLoadedEvent = FlowEvent.RegScreenLoaded.createEvent(SignupStep.SIGN_IN_HELP, null);
        ForwardingAnalyticsLogger.getInstance().log(regScreenLoadedEvent);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -2064689886, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1806029435);
        // Inflated without attaching to container. The fragment system attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        rootView.findViewById(R.id.fragment_forgot_password_email_username).setOnClickListener(new ForgotEmailClickListener(this));
        rootView.findViewById(R.id.fragment_forgot_password_sms).setOnClickListener(new ForgotSmsClickListener(this));
        rootView.findViewById(R.id.fragment_forgot_password_facebook).setOnClickListener(new ForgotFacebookClickListener(this));
        rootView.findViewById(R.id.fragment_forgot_password_help_center).setOnClickListener(new HelpCenterClickListener(this));
        // Only the Facebook and help rows get their compound drawables tinted with grey_2.
        ViewColorHelper.tintCompoundDrawables((TextView) rootView.findViewById(R.id.facebook_textview), R.color.grey_2);
        ViewColorHelper.tintCompoundDrawables((TextView) rootView.findViewById(R.id.help_textview), R.color.grey_2);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1451603882, traceId);
        return rootView;
    }
}
