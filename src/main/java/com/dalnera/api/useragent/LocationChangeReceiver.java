/*
 * Reacts to any broadcast it receives by setting FollowedByTextCache.cached to null and calling
 * NetworkSettings.reset(), between an opening and a closing trace call.
 */
package com.dalnera.api.useragent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.profilo.logger.Logger;
import com.facebook.tools.dextr.runtime.a_2;
import com.dalnera.common.network.api.NetworkSettings;

public class LocationChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The value returned here is passed to the closing call at the end, which pairs the two.
        int start = Logger.a(com.facebook.profilo.provider.a.a.b, 38, -529250968);
        FollowedByTextCache.cached = null;
        NetworkSettings.reset();
        a_2.a(intent, 2008594354, start);
    }
}
