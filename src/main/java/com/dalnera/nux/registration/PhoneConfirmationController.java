/*
 * Drives a registration screen that switches between a phone panel and an email panel through two
 * option views. setMode, called from the option click listeners, records the login method, stores
 * the mode and re-runs initializeForMode. That method styles both continue buttons, snapshots the
 * active field and hands the controller back to the host. Lifecycle callbacks wire listeners in
 * onViewCreated, add and remove the phone text watcher in onResume and onPause, and drop the email
 * input tracker in onDestroyView.
 */
package com.dalnera.nux.registration;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.flow.AnalyticsEvent;
import com.bririnix.flow.SignupMethod;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.util.DisplayUtil;

public final class PhoneConfirmationController extends ViewModelBase {
    /**
     * Assigned only in setMode, so the load event logged before the first mode switch carries
     * null.
     */
    private SignupMethod loginMethod;
    final ViewGroup container;
    private final ContinueButtonStyler firstPanel;
    private final ContinueButtonStyler secondPanel;
    private final PhonePanel phonePanel;
    private final EmailPanel emailPanel;
    private final View firstOption;
    private final View secondOption;
    /**
     * Used as index mode - 1 into ModeSwitchTable.ordinals, so it must be at least 1.
     */
    public int mode;
    private final SignupStepHost host;

    public PhoneConfirmationController(ViewGroup container, ContinueButtonStyler firstPanel, ContinueButtonStyler secondPanel, PhonePanel phonePanel, EmailPanel emailPanel, View firstOption, View secondOption, int mode, SignupStepHost host) {
        this.container = container;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.phonePanel = phonePanel;
        this.emailPanel = emailPanel;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.mode = mode;
        this.host = host;
    }

    public final void disableOptions() {
        this.firstOption.setEnabled(false);
        this.secondOption.setEnabled(false);
    }

    public final void setMode(int mode) {
        // Table case 1 selects phone login and case 2 email; any other case logs nothing and keeps
        // the previous loginMethod, but the mode is still stored.
        switch (ModeSwitchTable.ordinals[mode - 1]) {
            case 1:
                this.loginMethod = SignupMethod.PHONE;
                AnalyticsEvent.SwitchToPhone.createEvent(this.host.getStep(), this.loginMethod).log();
                break;
            case 2:
                this.loginMethod = SignupMethod.EMAIL;
                AnalyticsEvent.SwitchToEmail.createEvent(this.host.getStep(), this.loginMethod).log();
                break;
            default:
                break;
        }
        this.mode = mode;
        initializeForMode();
    }

    @Override
    public final void onViewCreated(View view) {
        this.firstOption.setOnClickListener(new FirstOptionClickListener(this));
        this.secondOption.setOnClickListener(new SecondOptionClickListener(this));
        PhonePanel phonePanel = this.phonePanel;
        // The phone clear button is visible (0) only while the field has text, and gone (8)
        // otherwise.
        phonePanel.clearButton.setVisibility(phonePanel.inputField.getText().length() > 0 ? 0 : 8);
        phonePanel.clearButton.setOnClickListener(new ClearFieldClickListener(phonePanel));
        phonePanel.inputField.addTextChangedListener(phonePanel.textWatcher);
        EmailPanel emailPanel = this.emailPanel;
        emailPanel.inputTracker.attach();
        // The email clear button turns invisible (4) rather than gone when empty, so it keeps its
        // layout space.
        emailPanel.clearButton.setVisibility(DisplayUtil.isEmpty(emailPanel.inputField) ? 4 : 0);
        emailPanel.clearButton.setOnClickListener(new ClearFieldAndHideKeyboardListener(emailPanel));
        emailPanel.actionButton.setOnClickListener(new PhoneNumberDialogClickListener(emailPanel));
        emailPanel.inputField.addTextChangedListener(emailPanel.textWatcher);
        initializeForMode();
    }

    public final void updateOptionStates() {
        // The option for the current mode is disabled so it cannot be chosen again, and the other
        // stays enabled.
        this.firstOption.setEnabled(this.mode != OptionMode.FIRST);
        this.secondOption.setEnabled(this.mode != OptionMode.SECOND);
    }

    @Override
    public final void onResume() {
        PhonePanel phonePanel = this.phonePanel;
        // Re-attach the watcher removed in onPause without adding it twice after onViewCreated.
        phonePanel.inputField.removeTextChangedListener(phonePanel.textWatcher);
        phonePanel.inputField.addTextChangedListener(phonePanel.textWatcher);
        // Focus and keyboard go to the email field in table case 1 and to the phone field in case
        // 2.
        switch (ModeSwitchTable.ordinals[this.mode - 1]) {
            case 1:
                FragmentTransitions.focusAndShowKeyboard(this.emailPanel.inputField);
                return;
            case 2:
                FragmentTransitions.focusAndShowKeyboard(this.phonePanel.inputField);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPause() {
        EmailPanel emailPanel = this.emailPanel;
        if (emailPanel.pendingTask != null) {
            // cancel(false) lets a task that is already running finish instead of interrupting it.
            emailPanel.pendingTask.cancel(false);
        }
        DisplayUtil.hideKeyboard((View) emailPanel.inputField);
        PhonePanel phonePanel = this.phonePanel;
        // While paused, phone text changes no longer reach the watcher; onResume adds it back.
        phonePanel.inputField.removeTextChangedListener(phonePanel.textWatcher);
        DisplayUtil.hideKeyboard((View) phonePanel.inputField);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the tracker attached in onViewCreated is not kept once the view
        // is gone.
        this.emailPanel.inputTracker = null;
    }

    private void initializeForMode() {
        boolean fieldEmpty = true;
        AnalyticsEvent.RegScreenLoaded.createEvent(this.host.getStep(), this.loginMethod).log();
        // Layout transitions are turned off before the panels are restyled, and each call adds a
        // new PreDrawListener holding this controller.
        this.container.setLayoutTransition(null);
        this.container.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
        this.firstPanel.applyEnabledState(this.mode == OptionMode.FIRST);
        this.secondPanel.applyEnabledState(this.mode == OptionMode.SECOND);
        switch (ModeSwitchTable.ordinals[this.mode - 1]) {
            case 1:
                EmailPanel emailPanel = this.emailPanel;
                if (!DisplayUtil.isEmpty(emailPanel.inputField)) {
                    fieldEmpty = false;
                }
                // The tracker start and the initial text are recorded only when the active field
                // is empty, so existing text does not reset them.
                if (fieldEmpty) {
                    emailPanel.inputTracker.markStart();
                    emailPanel.hadInitialText = !DisplayUtil.isEmpty(emailPanel.inputField);
                    emailPanel.initialText = emailPanel.inputField.getText().toString();
                }
                break;
            case 2:
                PhonePanel phonePanel = this.phonePanel;
                if (!DisplayUtil.isEmpty(phonePanel.inputField)) {
                    fieldEmpty = false;
                }
                if (fieldEmpty) {
                    phonePanel.inputTracker.markStart();
                    phonePanel.hadInitialText = !DisplayUtil.isEmpty(phonePanel.inputField);
                    phonePanel.initialText = phonePanel.inputField.getText().toString();
                }
                break;
            default:
                break;
        }
        // Binding last means the host sees the mode and panel state just set.
        this.host.bindController(this);
    }
}
