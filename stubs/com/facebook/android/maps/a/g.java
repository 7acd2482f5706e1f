package com.facebook.android.maps.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * Stand-in for the map library's locale receiver (com.facebook.android.maps.a.g), outside code that
 * no registry serves: when the device language changes it notes the new locale, which map labels
 * would be asked in.
 */
public final class g extends BroadcastReceiver {
    public static volatile Locale labelLocale = Locale.getDefault();

    @Override
    public void onReceive(Context context, Intent intent) {
        labelLocale = context.getResources().getConfiguration().getLocales().get(0);
    }
}
