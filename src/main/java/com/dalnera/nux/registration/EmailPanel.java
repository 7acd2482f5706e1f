package com.dalnera.nux.registration;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.phonenumber.PhoneNumberDialogFragment;

import java.util.Locale;
import java.util.concurrent.Future;

/**
 * The phone-number panel of the contact-point step (the controller's first mode): the number
 * field with its clear button, and the action button that offers the device's numbers. Typed
 * numbers are formatted for the device's country in the background (pendingTask).
 */
public final class EmailPanel {
    final Fragment fragment;
    final EditText inputField;
    final View clearButton;
    final View actionButton;
    FieldInputTracker inputTracker;
    Future<?> pendingTask;
    boolean hadInitialText;
    String initialText;
    PhoneNumberDialogFragment phoneNumberDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            scheduleFormat(s.toString());
        }
    };

    public EmailPanel(Fragment fragment, EditText inputField, View clearButton, View actionButton) {
        this.fragment = fragment;
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.actionButton = actionButton;
        this.inputTracker = new FieldInputTracker(inputField);
    }

    /** The number as typed, without formatting. */
    public final String getPhoneNumber() {
        return PhoneNumberUtils.stripSeparators(this.inputField.getText().toString());
    }

    /** Fills in a number picked from the device's numbers. */
    public final void setPhoneNumber(String phoneNumber) {
        this.inputField.setText(phoneNumber);
        this.inputField.setSelection(this.inputField.getText().length());
    }

    private void scheduleFormat(final String typed) {
        if (this.pendingTask != null) {
            this.pendingTask.cancel(false);
        }
        if (TextUtils.isEmpty(typed)) {
            this.pendingTask = null;
            return;
        }
        this.pendingTask = BackgroundExecutors.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final String formatted = PhoneNumberUtils.formatNumber(typed, Locale.getDefault().getCountry());
                if (formatted == null || formatted.equals(typed)) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a field that still holds what was formatted is rewritten.
                        if (inputField.getText().toString().equals(typed)) {
                            setPhoneNumber(formatted);
                        }
                    }
                });
            }
        });
    }
}
