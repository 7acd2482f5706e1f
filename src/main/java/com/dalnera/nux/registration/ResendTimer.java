package com.dalnera.nux.registration;

/**
 * The screen that sends SMS codes: remembers when the last code went out, so that a new one is
 * sent at most every 30 seconds, and hears about each resend and each blocked one.
 */
public interface ResendTimer {
    long getLastResendTime();

    void setLastResendTime(long elapsedRealtime);

    void onResend();

    void onResendBlocked(String message);
}
