package com.bririnix.login.backupcodes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.share.facebook.FacebookSession;

/**
 * The account found by sign-in help: offers the ways to get back in that the lookup allowed
 * (a reset email, a reset SMS, the linked Facebook account) and a "no access" support request.
 * Its arguments are those of the lookup result ("lookup_user_input", "can_email_reset", ...).
 */
public final class PasswordRecoveryFragment extends BaseFragment implements ActionBarConfigurer {
    final Handler handler = new Handler();
    private final FacebookShareListener facebookListener = new FacebookShareListener(this);
    /** What the user looked up: the recovery requests send it as their query. */
    String query;
    /** Set while the reset email is sent; read again once it is. */
    int buttonTextResId = R.string.recovery_email;
    String emailSentMessage;
    TextView resetButton;
    View resetButtonContainer;
    View spinner;

    /** The account's name as looked up, for the support form. */
    static String getUsername(PasswordRecoveryFragment fragment) {
        return fragment.query;
    }

    @Override
    public final String getModuleName() {
        return "password_recovery";
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.recovery_reset_password);
        actionBar.setBackButtonVisible(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.query = getArguments() == null ? null : getArguments().getString("lookup_user_input");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_password_recovery, container, false);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        this.resetButtonContainer = view.findViewById(R.id.fragment_user_password_recovery_button_email_reset_container);
        this.resetButton = (TextView) view.findViewById(R.id.fragment_user_password_recovery_button_email_reset);
        this.spinner = view.findViewById(R.id.email_spinner);
        // The one reset button sends an email when the account has one, else an SMS.
        if (arguments.getBoolean("can_email_reset")) {
            this.resetButton.setText(this.buttonTextResId);
            this.resetButtonContainer.setOnClickListener(new RecoveryEmailClickListener(this));
        } else if (arguments.getBoolean("can_sms_reset")) {
            this.resetButton.setText(R.string.recovery_sms);
            this.resetButtonContainer.setOnClickListener(new RecoverySmsClickListener(this));
        } else {
            this.resetButtonContainer.setVisibility(View.GONE);
        }
        TextView facebook = (TextView) view.findViewById(R.id.fragment_user_password_recovery_button_connect_with_facebook);
        facebook.setText(R.string.user_lookup_facebook);
        facebook.setOnClickListener(new RecoveryFacebookClickListener(this));
        TextView noAccess = (TextView) view.findViewById(R.id.fragment_user_password_recovery_dont_have_access);
        noAccess.setText(R.string.recovery_no_access);
        noAccess.setOnClickListener(new NoAccessClickListener(this));
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookSession.handleActivityResult(resultCode, data, this.facebookListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.handler.removeCallbacksAndMessages(null);
    }
}
