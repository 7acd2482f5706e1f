/*
 * Broadcast receiver that calls AppSelectTracker.onAppSelected on each delivery; the tracker
 * creates and registers it on its first call.
 */
package com.bririnix.zerorating.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.profilo.logger.Logger;
import com.facebook.tools.dextr.runtime.a_2;

final class AppSelectReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    	int startMark = Logger.a(com.facebook.profilo.provider.a.a.b, 38, 515455746);
    	
        AppSelectTracker.onAppSelected();
        
        a_2.a(intent, -218689441, startMark);
    }
}
