/*
 * Builds the support contact form used both in the TWO_FAC_LOGIN flow and in other login flows.
 * onCreateView inflates it into the shared registration container and wires the email fields,
 * checkbox, next button and back link to helper listeners. Those listeners read and write the
 * fragment's public view fields directly. The flow in the arguments picks the intro text and
 * whether the failed-reason group shows. onResume and onPause switch the window's soft input mode.
 */
package com.bririnix.login.backupcodes;

import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.login.flow.LoginFlow;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.nux.registration.RegUiStyleHelper;
import com.dalnera.nux.registration.ViewColorHelper;
import com.dalnera.ui.widget.progressbutton.ProgressButton;
import com.dalnera.ui.widget.searchedittext.SearchEditText;

public final class TwoFacContactFormFragment extends BaseFragment {
    /**
     * These view fields are null until onCreateView assigns them, and the helper listeners
     * dereference them without checks.
     */
    public EditText additionalDetailsField;
    public RadioGroup accountTypeGroup;
    public SearchEditText contactEmailField;
    public ProgressButton nextButton;
    public RadioGroup failedReasonGroup;
    public CheckBox sameEmailCheckBox;
    public SearchEditText signupEmailField;
    /**
     * One watcher serves both email fields and checks whichever field's text changed.
     */
    private final TextWatcher contactFormWatcher = new ContactFormTextWatcher(this);
    /**
     * Its start and finish handlers use nextButton, which exists only after onCreateView has run.
     */
    public final ApiCallback requestCallback = new ContactFormRequestCallback(this);

    @Override
    public final String getModuleName() {
        return "two_fac_contact_form";
    }

    // The signup email is used as the contact email while the checkbox is ticked.
    static String getContactEmail(TwoFacContactFormFragment fragment) {
        return fragment.sameEmailCheckBox.isChecked() ? fragment.signupEmailField.getText().toString() : fragment.contactEmailField.getText().toString();
    }

    /**
     * Maps the checked radio button to an AccountType name. With nothing checked,
     * getCheckedRadioButtonId returns -1, which matches no id, so the result is an empty string.
     */
    static String getAccountType(TwoFacContactFormFragment fragment) {
        int checkedRadioButtonId = fragment.accountTypeGroup.getCheckedRadioButtonId();
        return checkedRadioButtonId == R.id.account_type_company ? AccountType.COMPANY.name()
                : checkedRadioButtonId == R.id.account_type_personal_with_photo ? AccountType.PERSONAL_WITH_PHOTO.name()
                : checkedRadioButtonId == R.id.account_type_personal_without_photo ? AccountType.PERSONAL_WITHOUT_PHOTO.name()
                : "";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        TextView textView;
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1060891684);
        View inflate = layoutInflater.inflate(R.layout.reg_container, viewGroup, false);
        // The form goes into content_container of reg_container; attaching it there lets the outer
        // view be returned unattached.
        layoutInflater.inflate(R.layout.two_fac_contact_form, (ViewGroup) inflate.findViewById(R.id.content_container), true);
        ((TextView) inflate.findViewById(R.id.field_title)).setText(R.string.two_fac_contact_form_title);
        textView = (TextView) inflate.findViewById(R.id.field_detail);
        // The flow that OpenContactFormClickListener writes selects the two-factor wording; any
        // other flow value gets the general login support text.
        if (LoginFlow.readFrom(this.getArguments()) == LoginFlow.TWO_FAC_LOGIN) {
            textView.setText(R.string.two_fac_contact_form_support_text);
        } else {
            textView.setText(R.string.login_support_form_text);
        }
        this.signupEmailField = (SearchEditText) inflate.findViewById(R.id.signup_email_edittext);
        this.signupEmailField.setHint(R.string.two_fac_contact_form_signup_email_hint);
        ViewColorHelper.tintClearButton(this.signupEmailField);
        this.contactEmailField = (SearchEditText) inflate.findViewById(R.id.contact_email_edittext);
        this.contactEmailField.setHint(R.string.two_fac_contact_form_contact_email_hint);
        ViewColorHelper.tintClearButton(this.contactEmailField);
        this.signupEmailField.addTextChangedListener(this.contactFormWatcher);
        this.contactEmailField.addTextChangedListener(this.contactFormWatcher);
        this.additionalDetailsField = (EditText) inflate.findViewById(R.id.additional_details_edittext);
        this.additionalDetailsField.setHint(R.string.two_fac_contact_form_additional_details_hint);
        // Stops parent views from intercepting touches on this field until the finger lifts, so
        // gestures reach the field itself.
        this.additionalDetailsField.setOnTouchListener(new AdditionalDetailsTouchListener(this));
        this.nextButton = (ProgressButton) inflate.findViewById(R.id.next_button);
        RegUiStyleHelper.styleButtonForVariant(this.nextButton);
        this.nextButton.setText(R.string.two_fac_contact_form_title);
        // The button starts disabled; ContactFormTextWatcher enables it once an edited field holds
        // a valid email.
        this.nextButton.setEnabled(false);
        this.nextButton.setOnClickListener(new SubmitContactFormClickListener(this));
        this.accountTypeGroup = (RadioGroup) inflate.findViewById(R.id.account_type_radiogroup);
        textView = (TextView) inflate.findViewById(R.id.log_in_button);
        textView.setText(Html.fromHtml(getString(R.string.two_fac_login_confirmation_goback)));
        textView.setOnClickListener(new GoBackClickListener(this));
        RegUiStyleHelper.styleTextLinks(null, new TextView[]{textView});
        RegUiStyleHelper.applyGreyLinkVariant(textView);
        this.failedReasonGroup = (RadioGroup) inflate.findViewById(R.id.failed_reason_radiogroup);
        // The failed-reason choices are hidden in the two-factor flow and shown otherwise,
        // matching the intro text chosen above.
        if (LoginFlow.readFrom(this.getArguments()) == LoginFlow.TWO_FAC_LOGIN) {
            this.failedReasonGroup.setVisibility(View.GONE);
        } else {
            this.failedReasonGroup.setVisibility(View.VISIBLE);
        }
        this.sameEmailCheckBox = (CheckBox) inflate.findViewById(R.id.same_email_chbox);
        this.sameEmailCheckBox.setOnCheckedChangeListener(new SameEmailCheckListener(this));
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1554092179, traceToken);
        return inflate;
    }

    @Override
    public final void onPause() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 245706080);
        super.onPause();
        // Setting mode 0, which has no state or adjust flags, keeps the resize mode from onResume
        // from outliving this screen.
        getActivity().getWindow().setSoftInputMode(0);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 383453669, traceToken);
    }

    @Override
    public final void onResume() {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 820693324);
        super.onResume();
        // Resize mode shrinks the window when the keyboard opens, so the form is resized instead
        // of covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1166372088, traceToken);
    }
}
