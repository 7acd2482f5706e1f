package com.bririnix.login.api;

import android.os.Bundle;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * How the server lets the user ask again for a phone code: the seconds to wait before another SMS,
 * how many SMS may still be sent, the countdown before a robocall is offered and whether one is
 * offered once the SMS run out. Read from a reply's "phone_verification_settings" object and
 * handed to the code screens through their arguments.
 */
public class PhoneVerificationSettings {
    static final String KEY_RESEND_DELAY = "resend_sms_delay_sec";
    static final String KEY_MAX_SMS = "max_sms_count";
    static final String KEY_ROBOCALL_COUNTDOWN = "robocall_count_down_time_sec";
    static final String KEY_ROBOCALL_AFTER_MAX_SMS = "robocall_after_max_sms";

    public int resendSmsDelaySec = 60;
    public int maxSmsCount = 2;
    public int robocallCountDownSec = 60;
    public boolean robocallAfterMaxSms;

    public PhoneVerificationSettings() {
    }

    /** The settings a screen was given (see writeToBundle); defaults for a missing bundle. */
    public PhoneVerificationSettings(Bundle bundle) {
        if (bundle != null) {
            this.resendSmsDelaySec = bundle.getInt(KEY_RESEND_DELAY, this.resendSmsDelaySec);
            this.maxSmsCount = bundle.getInt(KEY_MAX_SMS, this.maxSmsCount);
            this.robocallCountDownSec = bundle.getInt(KEY_ROBOCALL_COUNTDOWN, this.robocallCountDownSec);
            this.robocallAfterMaxSms = bundle.getBoolean(KEY_ROBOCALL_AFTER_MAX_SMS, this.robocallAfterMaxSms);
        }
    }

    public void writeToBundle(Bundle bundle) {
        bundle.putInt(KEY_RESEND_DELAY, this.resendSmsDelaySec);
        bundle.putInt(KEY_MAX_SMS, this.maxSmsCount);
        bundle.putInt(KEY_ROBOCALL_COUNTDOWN, this.robocallCountDownSec);
        bundle.putBoolean(KEY_ROBOCALL_AFTER_MAX_SMS, this.robocallAfterMaxSms);
    }

    public void fillBundle(Bundle bundle) {
        writeToBundle(bundle);
    }

    public void writeTo(Bundle bundle) {
        writeToBundle(bundle);
    }

    /** Reads the settings object the parser stands on into this; unknown fields are skipped. */
    protected final void read(JsonParser parser) throws IOException {
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if (KEY_RESEND_DELAY.equals(fieldName)) {
                this.resendSmsDelaySec = parser.getValueAsInt(this.resendSmsDelaySec);
            } else if (KEY_MAX_SMS.equals(fieldName)) {
                this.maxSmsCount = parser.getValueAsInt(this.maxSmsCount);
            } else if (KEY_ROBOCALL_COUNTDOWN.equals(fieldName)) {
                this.robocallCountDownSec = parser.getValueAsInt(this.robocallCountDownSec);
            } else if (KEY_ROBOCALL_AFTER_MAX_SMS.equals(fieldName)) {
                this.robocallAfterMaxSms = parser.getValueAsBoolean();
            }
            parser.skipChildren();
        }
    }

    public static PhoneVerificationSettings parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        PhoneVerificationSettings settings = new PhoneVerificationSettings();
        settings.read(parser);
        return settings;
    }
}
