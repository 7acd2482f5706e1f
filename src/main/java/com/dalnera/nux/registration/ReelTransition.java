/*
 * Drives a registration step's Next button. It keeps the button's enabled and progress state in
 * step with the listener's input validity and a loading flag. Button taps and the input's editor
 * action become a logged submit. Click and editor listeners are set in onViewCreated, and the text
 * watcher is attached in onResume and removed in onPause. Because onDestroyView drops the view
 * references, calls that touch the button belong between construction and onDestroyView.
 */
package com.dalnera.nux.registration;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvent;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.ui.widget.progressbutton.ProgressButton;

public final class ReelTransition extends ViewModelBase {
    TransitionListener listener;
    private TextView input;
    private ProgressButton button;
    private boolean loading;
    private final TextWatcher textWatcher = new InputTextWatcher(this);

    public ReelTransition(TransitionListener listener, TextView input, ProgressButton button) {
        this(listener, input, button, R.string.next);
    }

    /**
     * Disabling the button here already calls listener.onNextEnabledChanged(false), so the
     * listener must be usable during construction.
     */
    public ReelTransition(TransitionListener listener, TextView input, ProgressButton button, int buttonText) {
        this.listener = listener;
        this.input = input;
        this.button = button;
        this.button.setText(buttonText);
        setButtonEnabled(false);
    }

    public ReelTransition(TransitionListener listener, ProgressButton button) {
        // Without an input, no text watcher or editor listener is attached. The button then
        // changes only through onResume, updateButtonState or the loading calls.
        this(listener, null, button);
    }

    public final void showLoading() {
        this.loading = true;
        updateButtonState();
        this.listener.onLoadingStarted();
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        this.button.setOnClickListener(new NextButtonClickListener(this));
        if (this.input != null) {
            this.input.setOnEditorActionListener(new NextEditorActionListener(this));
        }
    }

    public final void onNextPressed(boolean keyboardAction) {
        (this.listener.getSignupMethod() == null ? AnalyticsEvent.RegNextPressed.createBuilder(this.listener.getSignupStep(), null) : AnalyticsEvent.RegNextPressed.createBuilder(this.listener.getSignupStep(), this.listener.getSignupMethod())).putBoolean("keyboard", keyboardAction).send();
        this.listener.onSubmit();
    }

    private void setButtonEnabled(boolean enabled) {
        this.button.setEnabled(enabled);
        this.listener.onNextEnabledChanged(enabled);
    }

    public final void hideLoading() {
        this.loading = false;
        updateButtonState();
        this.listener.onLoadingFinished();
    }

    @Override
    public final void onResume() {
        if (this.input != null) {
            this.input.addTextChangedListener(this.textWatcher);
        }
        updateButtonState();
    }

    @Override
    public final void onPause() {
        if (this.input != null) {
            this.input.removeTextChangedListener(this.textWatcher);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.input = null;
        this.button = null;
    }

    public final void updateButtonState() {
        this.button.setShowProgressBar(this.loading);
        // The button is enabled only when not loading and the listener reports valid input. For
        // example, valid input during showLoading still leaves it disabled.
        setButtonEnabled(!this.loading && this.listener.isInputValid());
    }
}
