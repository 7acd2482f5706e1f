/*
 * Listens for incoming SMS and fills the two-factor code field from the first message that matches
 * the code pattern. register and unregister are guarded by an AtomicBoolean, so repeated calls
 * reach the underlying receiver only when the state actually changes. Whitespace is stripped from
 * a found code, so "123 456" becomes "123456". The code is written to the listener fragment's
 * input only while that fragment is not detached.
 */
package com.bririnix.login.backupcodes;

import android.content.Context;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.dalnera.common.sms.SmsReceiver;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmsCodeReceiver extends SmsReceiver {
    // A six-digit code written as two groups of three, in a message that mentions Instagram.
    private static final Pattern codePattern = Pattern.compile("^.*(\\d{3} \\d{3}).*Instagram.*$");
    private final SmsPermissionHolder host;
    /**
     * True while registered; getAndSet makes the check and the change one atomic step, so two
     * racing calls cannot both register.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);

    public SmsCodeReceiver(SmsPermissionHolder host) {
        this.host = host;
    }

    @Override
    public final void register(Context context) {
        if (!this.registered.getAndSet(true)) {
            super.register(context);
        }
    }

    @Override
    public final void onMessagesReceived(Context context, SmsMessage[] messages) {
        String instagramCode = INSTAGRAM_CODE(messages);
        if (instagramCode != null) {
            SmsPermissionHolder smsPermissionHolder = this.host;
            instagramCode = instagramCode.replaceAll("\\s", "");
            SmsListener smsListener = smsPermissionHolder.smsListener;
            if (!smsListener.fragment.isDetached()) {
                smsListener.fragment.codeInput.setText(instagramCode);
            }
        }
    }

    /**
     * Returns the first match, taking the messages in order, or null when the array is null, every
     * body is empty or nothing matches.
     */
    private static String INSTAGRAM_CODE(SmsMessage[] messages) {
        if (messages != null) {
            String message;
            for (SmsMessage smsMessage : messages) {
                String messageBody = smsMessage.getMessageBody();
                String code = null;
                if (!TextUtils.isEmpty(messageBody)) {
                    Matcher matcher = codePattern.matcher(messageBody);
                    // matches() requires the whole body to fit the pattern, so text after the
                    // digits must still contain the expected word.
                    if (matcher.matches() && matcher.groupCount() == 1) {
                        code = matcher.group(1);
                    }
                }
                message = code;
                if (message != null) {
                    return message;
                }
            }
        }
        return null;
    }

    @Override
    public final void unregister(Context context) {
        if (this.registered.getAndSet(false)) {
            super.unregister(context);
        }
    }
}
