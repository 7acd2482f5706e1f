package com.bririnix.login.api;

import android.os.Bundle;

/**
 * The resend rules of a code screen, as the screen reads them: how long to wait before another
 * code may be asked for, how many more may be sent, and whether a robocall follows once they run
 * out. Built from the screen's arguments or saved state and written back with writeToBundle.
 */
public class RetryConfig extends PhoneVerificationSettings {
    /** Seconds before another code may be sent. */
    public final int resendDelaySeconds;
    public final int secondsRemaining;
    /** Seconds of the countdown shown before the robocall is offered. */
    public final int countdownSeconds;
    /** How many more codes may be sent by SMS. */
    public final int remainingAttempts;
    public final int remainingCount;
    /** Whether a robocall is offered once the SMS codes run out. */
    public final boolean retryEnabled;
    public final boolean canRetry;

    public RetryConfig(Bundle bundle) {
        super(bundle);
        this.resendDelaySeconds = this.resendSmsDelaySec;
        this.secondsRemaining = this.resendSmsDelaySec;
        this.countdownSeconds = this.robocallCountDownSec;
        this.remainingAttempts = this.maxSmsCount;
        this.remainingCount = this.maxSmsCount;
        this.retryEnabled = this.robocallAfterMaxSms;
        this.canRetry = this.robocallAfterMaxSms;
    }
}
