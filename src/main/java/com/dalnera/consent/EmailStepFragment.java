package com.dalnera.consent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

/**
 * The parental contact step: the user gives a parent's email address, to which the server sends
 * the request for approval. A refused address shows the server's message under the field.
 */
public final class EmailStepFragment extends ConsentBaseFragment {
    public EditText emailInput;
    public ConsentButtonController buttonController;
    private TextView errorView;

    @Override
    public final ConsentFlowStep getFlowStep() {
        return ConsentFlowStep.PARENTAL_CONTACT;
    }

    @Override
    public final String getModuleName() {
        return "parental_consent";
    }

    @Override
    public final void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(getResources().getString(R.string.under_18));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gdpr_parental_contact_layout, container, false);
        this.emailInput = (EditText) view.findViewById(R.id.email_input);
        this.errorView = (TextView) view.findViewById(R.id.email_error);
        this.buttonController = new ConsentButtonController((ProgressButton) view.findViewById(R.id.next_button), false, this);
        registerLifecycleListener(this.buttonController);
        this.emailInput.addTextChangedListener(new EmailTextWatcher(this));
        this.emailInput.setOnEditorActionListener(new EmailEditorActionListener(this));
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unregisterLifecycleListener(this.buttonController);
    }

    @Override
    public final void proceed() {
        submit();
    }

    /** Sends the address typed, unless it is empty or a request is on its way. */
    final void submit() {
        String email = this.emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email) || this.buttonController.loading) {
            return;
        }
        this.errorView.setVisibility(View.GONE);
        // The reply to this address is acted on, whatever came before it.
        this.ready = false;
        this.buttonController.loading = true;
        this.buttonController.updateState();
        ConsentApi.sendParentalEmail(email, new EmailRequestCallback(this, getContext(), this, this.buttonController));
    }

    /** Shows why the address was refused. */
    static void showError(EmailStepFragment step, String message) {
        if (step.errorView != null) {
            step.errorView.setText(message);
            step.errorView.setVisibility(View.VISIBLE);
        }
    }
}
