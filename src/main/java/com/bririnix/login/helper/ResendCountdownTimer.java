package com.bririnix.login.helper;

import android.os.CountDownTimer;

import com.bririnix.android.R;
import com.bririnix.login.backupcodes.BaseLoginFragment;

/**
 * Counts down, second by second, until a code screen may offer another code: the screen's link
 * shows the seconds left, and the screen is refreshed when the time is up.
 */
public final class ResendCountdownTimer extends CountDownTimer {
    private final BaseLoginFragment fragment;

    public ResendCountdownTimer(long millis, BaseLoginFragment fragment) {
        super(millis, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (this.fragment.isAdded() && this.fragment.linkView != null) {
            int seconds = (int) Math.ceil(millisUntilFinished / 1000.0);
            this.fragment.linkView.setText(this.fragment.getString(R.string.resend_code_in, seconds));
        }
    }

    @Override
    public void onFinish() {
        if (this.fragment.isAdded()) {
            this.fragment.refresh();
        }
    }
}
