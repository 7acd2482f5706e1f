/*
 * Listens for the system's incoming-SMS broadcast while registered with a context, and passes the
 * parsed messages of each broadcast to the subclass's onMessagesReceived. Calling unregister on a
 * context this receiver is not registered with throws, as the platform does.
 */
package com.dalnera.common.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Hears incoming SMS messages between register and unregister and hands each batch to
 * onMessagesReceived.
 */
public abstract class SmsReceiver extends BroadcastReceiver {
    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    public void register(Context context) {
        context.registerReceiver(this, new IntentFilter(SMS_RECEIVED));
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other actions and a null intent are ignored; getMessagesFromIntent builds one SmsMessage
        // per PDU carried in the intent.
        if (intent != null && SMS_RECEIVED.equals(intent.getAction())) {
            onMessagesReceived(context, Telephony.Sms.Intents.getMessagesFromIntent(intent));
        }
    }

    public abstract void onMessagesReceived(Context context, SmsMessage[] messages);
}
