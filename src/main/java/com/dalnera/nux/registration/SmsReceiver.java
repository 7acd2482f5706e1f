package com.dalnera.nux.registration;

import android.content.Context;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the sign-up confirmation code ("123 456") out of an incoming SMS and has it validated for
 * the phone number that the code was sent to.
 */
public final class SmsReceiver extends com.dalnera.common.sms.SmsReceiver {
    private static final Pattern CODE = Pattern.compile("(\\d{3}) ?(\\d{3})");
    private final String phoneNumber;

    public SmsReceiver(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onMessagesReceived(Context context, SmsMessage[] messages) {
        if (messages == null) {
            return;
        }
        for (SmsMessage message : messages) {
            String body = message == null ? null : message.getMessageBody();
            if (body == null) {
                continue;
            }
            Matcher matcher = CODE.matcher(body);
            if (matcher.find()) {
                PhoneConfirmManager.validateBackgroundCode(context, this.phoneNumber, matcher.group(1) + matcher.group(2));
                return;
            }
        }
    }
}
